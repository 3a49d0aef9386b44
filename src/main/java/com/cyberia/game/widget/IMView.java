/*
 * Shows a separate floating window holding the im_view layout above other windows through the
 * WindowManager, and lets the user drag it. The window is added as soon as the view is built, at
 * the top-left corner and sized to its content, and is removed when this view is detached from its
 * own window. Dragging uses touch-down time and raw screen coordinates shared between the DOWN and
 * MOVE cases of one touch listener.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyberia.game.R;

public class IMView extends LinearLayout {

    Context mContext;

    ImageView imIcon;

    /**
     * Each instance keeps its own manager and params.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;

    /**
     * Raw screen coordinates of the latest drag point.
     */
    private int curX;
    private int curY;
    /**
     * Set on ACTION_DOWN; a move counts as a drag only once more than 100 ms have passed since
     * then.
     */
    private long downTime;
    private long moveTime;
    private boolean isMoving = false;
    private int width;
    private int height;

    View mView;

    public IMView(Context context) {
        super(context);
        initView(context);
    }

    public IMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IMView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = mWindowManager.getDefaultDisplay().getWidth();
        height = mWindowManager.getDefaultDisplay().getHeight();
        // The overlay type puts the view above other apps' windows, which needs the overlay
        // permission.
        wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        // The floating window does not take input focus, so key input keeps going to the windows
        // below it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 以屏幕左上角为原点，设置x、y初始值
        wmParams.x = 0;
        wmParams.y = 0;

        // 悬浮窗宽高自适应内容
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Inflated with no parent; it lives only in the floating window and is never added to this
        // LinearLayout.
        mView = LayoutInflater.from(context).inflate(R.layout.im_view, null);
        mView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        moveTime = System.currentTimeMillis();

                        // 按下超过100ms才视为拖动
                        if (100 < moveTime - downTime) {
                            // 获取移动时手指的X、Y坐标，这两个是以屏幕左上角为原点的坐标
                            curX = (int) event.getRawX();
                            curY = (int) event.getRawY();
                            isMoving = true;
                            // 以手指的坐标为准，修改浮动窗体的位置
                            wmParams.x = curX - (mView.getMeasuredWidth() / 2);
                            wmParams.y = curY - mView.getMeasuredHeight();
                            // 更新浮动窗体的位置
                            mWindowManager.updateViewLayout(mView, wmParams);
                        } else {
                            // Moves within the first 100 ms after touch-down leave the window
                            // where it is.
                            isMoving = false;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        downTime = System.currentTimeMillis();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });
        imIcon = mView.findViewById(R.id.im_image);
        // The view is shown as soon as it is built and stays until this view leaves its screen.
        mWindowManager.addView(mView, wmParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the addView in initView so the floating window goes away with this view.
        mWindowManager.removeView(mView);
    }
}
