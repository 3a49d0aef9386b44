/*
 * Manages a separate plug-in app: it checks whether the app is installed and current, offers to
 * install it from an APK bundled in the assets, and launches its activity for a payment. isUseful
 * makes the decision; when it returns false it has already shown a dialog. That dialog's install
 * button runs copyApk, which copies the APK to external storage in the background and then hands
 * it to installApp. A single instance is kept in a static field, along with the context it was
 * first created with.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.game.ui.manager.contract.FileCopyListener;

import java.io.File;
import java.io.IOException;

public class WeChatManager {
    /**
     * Context from the first getInstance call; supplies the package name in startWXPlug and the
     * context for installing in installApp.
     */
    private Context mContext;
    private static final String PLUG_NAME = "WeChatPlugLogin.apk";
    private static final String PLUG_STR = "WeChatPlugLogin";
    private static final String PLUG_LOCAL = "/MAIY/WeChatPlugLogin.apk";
    public static WeChatManager instance;

    private WeChatManager(Context mContext) {
        this.mContext = mContext;
    }

    public static WeChatManager getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance != null)
            return instance;
        instance = new WeChatManager(context);
        return instance;
    }

    public void startWXPlug(Activity mActivity, String token_id) {
        Intent intent = new Intent();
        // The extras carry the caller's package name, a fixed activity name, a type value and the
        // token; 300 is the request code that the calling Activity's onActivityResult receives.
        intent.setComponent(new ComponentName("com.maiyou.wechat", "com.maiyou.wechat.MainActivity"));
        intent.putExtra("package", mContext.getPackageName());
        intent.putExtra("activityName", "com.maiy.sdk.ui.ChargeActivity");
        intent.putExtra("WeChatType", "WeChatPay");
        intent.putExtra("token_id", token_id);
        mActivity.startActivityForResult(intent, 300);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public boolean isUseful(final Context context) {
        String apkName = null;
        AssetManager assetManager = context.getAssets();
        try {
            // Picks the first file under assets/apk whose name contains PLUG_STR
            // (case-insensitive) and ends in apk; if listing throws, the fixed PLUG_NAME path is
            // used instead.
            String[] list = assetManager.list("apk");
            for (String assetName : list) {
                if (assetName.toLowerCase().contains(PLUG_STR.toLowerCase()) && assetName.toLowerCase().endsWith("apk")) {
                    apkName = "apk" + File.separatorChar + assetName;
                    break;
                }
            }
        } catch (IOException e) {
            Log.e("aaaa","assert文件路径：：：：：：：：异常");
            e.printStackTrace();
            apkName = "apk" + File.separatorChar + PLUG_NAME;
        }

        boolean installed = DataUtil.isAppInstalled(context, Constants.WECHAT_PLUG_PACKAGE_NAME);
        // Only an installed plug-in that needs no update counts as usable. Otherwise the prompt
        // below is shown and false is returned at once, without waiting for the user's choice.
        if (installed && !DataUtil.needUpdate(context, apkName)) {
            return true;
        }
        final String plugApkName = apkName;
        new AlertDialog.Builder(context).setMessage(context.getString(MResource.getIdByName(context, "string", "wx_plug_message")))
                .setNegativeButton(context.getString(MResource.getIdByName(context, "string", "plug_install")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        copyApk(context, plugApkName);
                    }
                })
                .setPositiveButton(context.getString(MResource.getIdByName(context, "string", "other_pay_way")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
        return false;
    }

    private void copyApk(final Context context, final String apkName) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(MResource.getIdByName(context, "string", "copy_file")));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // doInBackground runs off the main thread, so showing the progress dialog is
                // posted to the main looper.
                if (dialog != null && !dialog.isShowing()) {
                    Handler mainHandler = new Handler(context.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }
                // The destination matches the path that installApp checks; the listener closes the
                // progress dialog when the copy completes.
                DataUtil.copyApkFromAssets(context, apkName, context.getExternalFilesDir(null) + PLUG_LOCAL, new FileCopyListener() {
                    @Override
                    public void completed() {
                        dialog.dismiss();
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground returns, so installation starts
                // only after the copy call has finished.
                installApp(context);
            }
        }.execute();
    }

    private void installApp(Context context) {
        String plugPath = context.getExternalFilesDir(null) + PLUG_LOCAL;
        File plugFile = new File(plugPath);
        // If no file exists at the copy destination, the user gets a toast instead of an install
        // prompt.
        if (plugFile.exists()) {
            FileUtil.installApk(mContext, plugFile);
        } else {
            Toast.makeText(context, context.getString(MResource.getIdByName(context, "string", "wx_plug_not_install")), Toast.LENGTH_LONG).show();
        }
    }
}
