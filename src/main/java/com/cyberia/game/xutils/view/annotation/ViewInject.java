/*
 * Marks a field for ViewInjector to fill; value is the view id, and RUNTIME retention lets
 * reflection read it.
 */
package com.cyberia.game.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注需要从布局中查找的控件字段，value 为控件 id。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
