/*
 * Static entry point. Ext.init stores the Application, and app() returns it or throws if init was
 * never called. The other accessors return the view, image and HTTP singletons, or a database for
 * a config built on that application context.
 */
package com.cyberia.game.xutils;

import android.app.Application;
import android.content.Context;

import com.cyberia.game.xutils.http.HttpManager;
import com.cyberia.game.xutils.image.ImageManager;
import com.cyberia.game.xutils.view.ViewInjector;

/**
 * xutils 入口：应用上下文、控件注入、图片、网络与数据库。
 * 需在 Application.onCreate 中调用 x.Ext.init(this)。
 */
public final class x {

    private static Application app;

    private x() {
    }

    public static Context app() {
        if (app == null) {
            throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate()");
        }
        return app;
    }

    public static ViewInjector view() {
        return ViewInjector.getInstance();
    }

    public static ImageManager image() {
        return ImageManager.getInstance();
    }

    public static HttpManager http() {
        return HttpManager.getInstance();
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManager.getInstance(app(), daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            // Only the first init takes effect; later calls with another Application are ignored.
            if (app == null) {
                app = application;
            }
        }
    }
}
