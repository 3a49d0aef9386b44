/*
 * Sets up process-wide state when the application starts: it stores itself and a main-looper
 * Handler in static fields, starts xutils and points the OkDownload queue at the game-install
 * folder. The static getters only return those fields, so they hold values only after onCreate has
 * run and return null before it.
 */
package com.cyberia.game.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.xutils.x;
import com.lzy.okserver.OkDownload;

/**
 * 应用入口：提供全局 Context 与主线程 Handler，初始化 xutils 并设置游戏安装包的下载目录。
 * 统计、崩溃上报等 SDK 在用户同意隐私政策后由 SplashActivity 初始化，这里不做。
 */
public class GameApplication extends BaseApplication {

    /**
     * Assigned in onCreate; getAppContext and getInstance both return this same object.
     */
    private static GameApplication instance;
    private static Handler handler;

    /**
     * 首页热门游戏列表中展示的交易信息
     */
    public static TradeInfo homeTradeInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper rather than to the calling thread, so a Runnable posted from
        // any thread runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        x.Ext.init(this);
        // 游戏安装包下载到 Configuration.getInstallGamePath()，列表页按该目录查找已下载的文件
        OkDownload.getInstance().setFolder(Configuration.getInstallGamePath());
    }

    public static Context getAppContext() {
        return instance;
    }

    public static GameApplication getInstance() {
        return instance;
    }

    /**
     * 主线程 Handler
     */
    public static Handler getHandler() {
        return handler;
    }
}
