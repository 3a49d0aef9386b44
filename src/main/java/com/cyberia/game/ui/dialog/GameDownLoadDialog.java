/*
 * Shows a dialog that cannot be cancelled and starts downloading a game's APK as soon as it is
 * created, then installs the file when the download finishes. onCreate sets the layout, binds the
 * views in initView and then calls initListener, which wires the close button and starts
 * downLoadAPK. The download callbacks write progress into the bound views, change the title on
 * failure, and on success hand the file to the installer and dismiss the dialog. The file is saved
 * to the install directory under the game id with an ".apk" suffix, and any earlier copy is
 * deleted first.
 */
package com.cyberia.game.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.Configuration;

import java.io.File;

public class GameDownLoadDialog extends Dialog {
    private Activity context;
    private GameDetailInfo.GameInfoBean infoBean;
    private ImageView close;
    private TextView title;
    private TextView tv_progress;
    private ProgressBar downProgress;

    public GameDownLoadDialog(Activity context, GameDetailInfo.GameInfoBean infoBean) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.infoBean = infoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_fuli_download_dialog);
        // Tapping outside and pressing back both do nothing, so the close button and a successful
        // download are the only ways the dialog goes away.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run before initListener, because initListener starts the download right
        // away and its callbacks use tv_progress, downProgress and title.
        initView();
        initListener();
    }

    private void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        downLoadAPK(infoBean.getGame_url().getAndroid_url());
    }

    private void initView() {
        close = findViewById(R.id.close);
        title = findViewById(R.id.title);
        tv_progress = findViewById(R.id.tv_progress);
        downProgress = findViewById(R.id.down_progress);
        title.setText("下载中");
    }

    private void downLoadAPK(String url) {
        // On either early return the dialog stays open showing "下载中" with a toast, and the user
        // must press close.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(context.getString(R.string.no_net));
            return;
        }

        if (StringUtil.isEmpty(url)) {
            ToastUitl.showShort(context.getString(R.string.yyxzljbnwk));
            return;
        }

        //下载路径
        String target = Configuration.getInstallDirectoryPath() + infoBean.getGame_id() + ".apk";
        //检测文件是否存在
        if (FileUtil.fileIsExists(target)) {
            //文件存在，则清除文件
            FileUtil.deleteFile(target);
        }
        //执行Download
        DownFileUtil.getInstance().downFile(url, target, new DownFileUtil.FileDownInterface() {

            @Override
            public void start() {
            }

            @Override
            public void onLoading(long total, final long current, boolean isDownloading) {
                //下载进度提示
                if (current > 0) {
                    // Example: total 2,000,000 and current 500,000 give 0.25, then 25.0, and the
                    // label shows "25%". The current > 0 guard skips the first update, which could
                    // otherwise come with a zero total.
                    final float progressPercent = (float) current / (float) total;
                    final float percent = progressPercent * 100;
                    try {
                        tv_progress.setText((int) percent + "%");
                        // The bar's max is set to the byte total on every update, so progress is
                        // drawn against the real file size rather than a 0–100 scale.
                        downProgress.setMax((int) total);
                        downProgress.setProgress((int) current);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onSuccess(File t) {
                //文件下载成功
                FileUtil.installApk(context, t);
                // The dialog is dismissed right after the install call, so the installer screen is
                // not left behind this dialog.
                dismiss();
            }

            @Override
            public void onFailure(String strMsg) {
                // On failure the dialog stays open with a failed title, and the close button
                // remains the way out.
                title.setText("下载失败");
                ToastUitl.showShort(context.getString(R.string.yyxzsbcxxz));
            }
        });

    }
}
