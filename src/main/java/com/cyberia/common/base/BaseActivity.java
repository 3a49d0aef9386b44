package com.cyberia.common.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cyberia.common.baseapp.AppManager;
import com.cyberia.common.commonutils.StatusBarUtil;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * 基类 of the app's screens.
 * <p>
 * Subclasses give the layout ({@link #getLayoutId()}) and set up their views in {@link #initView()}.
 * The base puts a title bar (hidden until {@link #showTitle(String)} is called) above the layout,
 * binds the ButterKnife fields, creates the presenter named by the type argument
 * ({@code BaseActivity<XPresenter>}) and hands it this screen as view and context.
 * The title bar, toasts and status bar colour are offered to the subclasses as helpers.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    public T mPresenter;
    public Activity mContext;
    public String TAG = getClass().getSimpleName();

    /** 标题; a layout that has its own title_text may bind it here instead. */
    public TextView titleText;
    /** The title bar built by the base (null for the variants without one). */
    private RelativeLayout titleBar;
    private ImageView backImg;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setupContentView();
        ButterKnife.bind(this);
        mPresenter = createPresenter(this);
        if (mPresenter != null) {
            mPresenter.setVM(this, this);
        }
        this.initView();
    }

    /**
     * Sets the content: the title bar on top, the subclass's layout below it.
     * The variants without a title bar set the layout alone.
     */
    void setupContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        initTitleBar(root);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            root.addView(getLayoutInflater().inflate(layoutId, root, false));
        }
        setContentView(root);
    }

    /*********************子类实现*****************************/
    //获取布局文件
    public abstract int getLayoutId();

    //初始化view
    public abstract void initView();

    /**
     * Creates the presenter whose class is the first type argument of the nearest generic base
     * (TUtil style). Null when the screen names none (raw base) or the class can't be built.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createPresenter(Object owner) {
        Class<?> c = owner.getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class
                        && BasePresenter.class.isAssignableFrom((Class<?>) arg)
                        && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    try {
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initTitleBar(LinearLayout root) {
        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        backImg = new ImageView(this);
        backImg.setScaleType(ImageView.ScaleType.CENTER);
        backImg.setImageDrawable(new BackArrowDrawable(Color.parseColor("#333333"), dp(10), dp(2)));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(backImg, backParams);

        titleText = new TextView(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, titleParams);

        rightText = new TextView(this);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(15), 0, dp(15), 0);
        rightText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(rightText, rightParams);
    }

    /**
     * 显示标题; the back arrow closes the screen.
     */
    public void showTitle(String title) {
        showTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示标题, with the listener of the back arrow.
     */
    public void showTitle(String title, View.OnClickListener backListener) {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(backListener);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 显示标题栏右侧按钮
     */
    public void showRightBtn(String text, View.OnClickListener listener) {
        showRightTitleView(true, text, listener);
    }

    /**
     * Shows or hides the text button at the right of the title bar.
     */
    public void showRightTitleView(boolean show) {
        if (rightText != null) {
            rightText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showRightTitleView(boolean show, String text, View.OnClickListener listener) {
        showRightTitleView(show, text, Color.parseColor("#333333"), listener);
    }

    /**
     * 在标题栏右侧显示按钮 with the given text colour.
     */
    public void showRightTitleView(boolean show, String text, int textColor, View.OnClickListener listener) {
        if (rightText == null) {
            return;
        }
        rightText.setText(text);
        rightText.setTextColor(textColor);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 短暂显示Toast提示(来自String)
     */
    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast提示(来自String)
     */
    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    /**
     * 设置状态栏颜色; the icons turn dark on a light colour.
     */
    public void SetStatusBarColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
        StatusBarUtil.setCommonUI(this, isLightColor(color));
    }

    /**
     * 设置状态栏颜色 and the window background to the colour resource colorId.
     */
    public void SetStatusBarColorAndBack(int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        SetStatusBarColor(color);
        getWindow().getDecorView().setBackgroundColor(color);
    }

    /**
     * Whether the root of the screen's layout keeps clear of the status bar.
     */
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, fitSystemWindows);
    }

    private static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    /**
     * 通过Class跳转界面
     **/
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 含有Bundle通过Class跳转界面
     **/
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 通过Class跳转界面, waiting for a result
     **/
    public void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * The back arrow of the title bar: a left chevron drawn with a stroke.
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrowDrawable(int color, int size, int stroke) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            path.moveTo(w * 0.7f, h * 0.1f);
            path.lineTo(w * 0.25f, h * 0.5f);
            path.lineTo(w * 0.7f, h * 0.9f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size * 2;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
