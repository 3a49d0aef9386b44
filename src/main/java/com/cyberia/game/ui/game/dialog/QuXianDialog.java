/*
 * Shows a bottom sheet whose WebView renders a permission description string, then resizes the
 * sheet to fit the rendered content. initView installs a WebViewClient before initData loads the
 * string, so the page-finished callback is already in place for the first load. That callback
 * stores the content height; half a second later, setHeight adds fixed space, caps the total and
 * writes it to dialog_layout. showBottomView places the window and ties both outside-touch and
 * back-key cancelling to its flag.
 */
package com.cyberia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.util.ScreenUtils;

public class QuXianDialog implements View.OnClickListener {

    private int theme;
    private boolean isTop = false;
    private int animationStyle;

    private Dialog bottomDialog;
    private String authority_info;
    private Activity context;
    private View convertView;
    /**
     * Content height captured when a page finishes loading. setHeight reads it later, so it holds
     * the value from the most recent load.
     */
    int height;
    private LinearLayout dialog_layout;
    private TextView i_know;
    private WebView text_view;


    public QuXianDialog(Activity context, String _authority_info) {
        this.context = context;
        theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.game_detail_dialog_quanxian, null);
        this.setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        authority_info = _authority_info;
        initView();
        initData();
    }

    private void initData() {
        // The string is first rendered as inline HTML with a null base URL and then also passed to
        // loadUrl. Each load that finishes runs onPageFinished and schedules its own resize.
        text_view.loadDataWithBaseURL(null, authority_info, "text/html", "utf-8", null);
        text_view.loadUrl(authority_info);
    }

    private void initView() {
        text_view = convertView.findViewById(R.id.text_view);
        dialog_layout = convertView.findViewById(R.id.dialog_layout);
        i_know = convertView.findViewById(R.id.i_know);
        i_know.setOnClickListener(this);
        text_view.setWebViewClient(new WebViewClient() {
            //页面加载完成调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                height = text_view.getContentHeight();
                // The height is read now but applied 500 ms later through a Handler on the main
                // thread. If loading finishes more than once, each pass schedules another resize
                // that uses whatever height is stored when it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setHeight();
                    }
                }, 500);
            }
        });
    }


    private void setHeight() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fixed 152dp is added to the web content height. For example, if 152dp converts
                // to 456px and 600dp to 1800px, a content height of 1500 gives 1956, which the cap
                // cuts to 1800.
                int real_height = height + ScreenUtils.dpToPxInt(context, 152);
                int max_height = ScreenUtils.dpToPxInt(context, 600);
                if (real_height > max_height) {
                    real_height = max_height;
                }
                // The cast requires dialog_layout's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog_layout.getLayoutParams();
                layoutParams.height = real_height;
                dialog_layout.setLayoutParams(layoutParams);
            }
        });
    }

    private void measureWebViewHeight() {
        text_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取 WebView 的高度
                height = text_view.getContentHeight();
                // 移除监听
                text_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * 底部弹出一个View
     *
     * @param CanceledOnTouchOutside 触摸范围外是否取消显示
     */
    public void showBottomView(boolean CanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);// 点外边取消
        // The same flag also controls whether the back key can cancel. Passing false keeps the
        // sheet open until onClick or dismissBottomView closes it.
        bottomDialog.setCancelable(CanceledOnTouchOutside);
        Window window = bottomDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); // 设置宽度为屏幕宽度
        if (isTop) {
            lp.gravity = Gravity.TOP;
        } else {
            lp.gravity = Gravity.BOTTOM;
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);// 设置动画
        }
        window.setAttributes(lp);
        bottomDialog.show();// 显示
    }

    /**
     * 设置Dialog显示在上方
     */
    public void setTopIfNecessary() {
        isTop = true;
    }

    /**
     * 设置显示，消失动画
     */
    public void setAnimation(int animation) {
        this.animationStyle = animation;
    }

    /**
     * 获取View，用来设置属性
     */
    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        dismissBottomView();
    }
}
