// Stand-in for GuideView (com.binioter.guideview), which no registry serves: shows a dark mask over
// the activity with a hole around the target view, places the components next to the target, and
// goes away on a tap or the back key.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Guide {
    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /**
     * When true (the default), the guide is not shown while the target lies outside the window.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        if (maskView != null || activity == null || activity.isFinishing() || config.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        int[] targetLocation = new int[2];
        View target = config.targetView;
        target.getLocationInWindow(targetLocation);
        float left = targetLocation[0] - decorLocation[0];
        float top = targetLocation[1] - decorLocation[1];
        RectF targetRect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        if (shouldCheckLocInWindow && (target.getWidth() == 0 || target.getHeight() == 0
                || !RectF.intersects(targetRect, new RectF(0, 0, decor.getWidth(), decor.getHeight())))) {
            return;
        }
        float padding = dp(activity, config.padding);
        targetRect.inset(-padding, -padding);

        maskView = new MaskView(activity, targetRect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            if (view != null) {
                maskView.addComponent(view, component);
            }
        }
        // The mask is attached at once with no enter animation, unlike GuideView, whose builder
        // can set one to play as the guide appears.
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setFocusableInTouchMode(true);
        maskView.requestFocus();
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onShown();
        }
    }

    /**
     * The mask is removed at once with no exit animation, where GuideView can play one set on its
     * builder before it removes the mask.
     */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onDismiss();
        }
    }

    private static float dp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The mask: paints everything but the highlight and lays the components out around the target.
     */
    private class MaskView extends ViewGroup {
        private final RectF targetRect;
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();
        private final List<Component> components = new ArrayList<>();

        MaskView(Context context, RectF targetRect) {
            super(context);
            this.targetRect = targetRect;
            setWillNotDraw(false);
            maskPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        void addComponent(View view, Component component) {
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = targetRect.left - w;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = targetRect.right;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top - h;
                        break;
                    case Component.ANCHOR_OVER:
                        x = targetRect.centerX() - w / 2f;
                        y = targetRect.centerY() - h / 2f;
                        break;
                    case Component.ANCHOR_BOTTOM:
                    default:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.bottom;
                        break;
                }
                x += dp(getContext(), component.getXOffset());
                y += dp(getContext(), component.getYOffset());
                child.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_END) {
                return end - size;
            } else if (fitPosition == Component.FIT_CENTER) {
                return (start + end) / 2f - size / 2f;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            maskPath.reset();
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!config.overlayTarget) {
                if (config.graphStyle == GuideBuilder.CIRCLE) {
                    float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
                    maskPath.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW);
                } else {
                    float corner = dp(getContext(), config.corner);
                    maskPath.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(maskPath, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = targetRect.contains(event.getX(), event.getY());
            if (config.outsideTouchable && !onTarget) {
                // Lets the touch through to the screen under the mask.
                return false;
            }
            // Every tap that reaches the mask dismisses the guide, and this stub has no switch to
            // turn that off, unlike GuideView's setAutoDismiss(false).
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
