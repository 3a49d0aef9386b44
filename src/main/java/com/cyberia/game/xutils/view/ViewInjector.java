/*
 * Fills a handler object's fields marked with ViewInject by looking up each marked id under a
 * given root view, walking the handler's class and then its superclasses. A field whose id is not
 * found is logged and left unchanged, and reflection failures are logged instead of thrown.
 */
package com.cyberia.game.xutils.view;

import android.view.View;

import com.cyberia.game.xutils.common.util.LogUtil;
import com.cyberia.game.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * 按 @ViewInject 标注为字段查找控件，父类中标注的字段同样处理。
 */
public final class ViewInjector {

    private static volatile ViewInjector instance;

    private ViewInjector() {
    }

    public static ViewInjector getInstance() {
        if (instance == null) {
            synchronized (ViewInjector.class) {
                if (instance == null) {
                    instance = new ViewInjector();
                }
            }
        }
        return instance;
    }

    /**
     * view 为 null 时不做任何处理
     */
    public void inject(Object handler, View view) {
        if (handler == null || view == null) {
            return;
        }
        Class<?> cls = handler.getClass();
        // The walk stops at Object or at the first class whose name starts with android., so
        // framework superclasses such as Activity are never scanned for fields.
        while (cls != null && cls != Object.class && !cls.getName().startsWith("android.")) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View found = view.findViewById(viewInject.value());
                if (found == null) {
                    LogUtil.e("Invalid @ViewInject for " + cls.getSimpleName() + "." + field.getName());
                    continue;
                }
                try {
                    // Needed to write private fields; an exception here, or in the set below such
                    // as a type mismatch, is caught and logged.
                    field.setAccessible(true);
                    field.set(handler, found);
                } catch (Throwable e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
