// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), which no registry serves: a banner over
// a ViewPager2. It pages the items through the app's BaseBannerAdapter and holders, loops and
// plays automatically while its lifecycle is resumed, draws a slider indicator, and reports page
// clicks and page changes with the position in the data list.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    // Indicator styles (setIndicatorStyle).
    // Circles, round-ended bars, and plain bars for any other style (dash).
    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_ROUND_RECT = 4;
    // Indicator slide modes (setIndicatorSlideMode) in which the checked slider follows the scroll.
    private static final int SLIDE_SMOOTH = 2;
    private static final int SLIDE_WORM = 3;
    // Indicator gravities (setIndicatorGravity).
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;
    private final List<ViewPager2.OnPageChangeCallback> pageChangeCallbacks = new ArrayList<>();
    private boolean created;

    private boolean autoPlay = true;
    private int interval = 3000;
    private int scrollDuration = 800;
    private boolean looping;
    private boolean touching;
    private ValueAnimator pageAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1 && autoPlay) {
                scrollToNextPage();
                handler.postDelayed(this, interval);
            } else {
                looping = false;
            }
        }
    };
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        }
    };

    private int indicatorStyle = STYLE_CIRCLE;
    private int indicatorSlideMode;
    private int indicatorGravity;
    private int indicatorMarginLeft;
    private int indicatorMarginRight;
    private int indicatorMarginBottom;
    private int sliderGap;
    private int sliderNormalWidth;
    private int sliderCheckedWidth;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sliderRect = new RectF();
    private int currentPosition;
    private float currentOffset;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getListSize() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                currentPosition = real;
                currentOffset = positionOffset;
                invalidate();
                for (ViewPager2.OnPageChangeCallback callback : pageChangeCallbacks) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getListSize() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                currentPosition = real;
                currentOffset = 0;
                invalidate();
                for (ViewPager2.OnPageChangeCallback callback : pageChangeCallbacks) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : pageChangeCallbacks) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
        sliderNormalWidth = dp(8);
        sliderCheckedWidth = dp(8);
        sliderGap = dp(8);
        indicatorMarginBottom = dp(10);
        normalPaint.setColor(Color.parseColor("#8C6C6D72"));
        checkedPaint.setColor(Color.parseColor("#8C18171C"));
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    /**
     * Rounds the corners of the banner by the given radius in px.
     */
    public BannerViewPager<T, VH> setRoundCorner(final int radius) {
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        return this;
    }

    /**
     * How long an automatic page turn takes, in ms.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        invalidate();
        return this;
    }

    /**
     * Plays automatically only while the given lifecycle is resumed.
     */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /**
     * Time between automatic page turns, in ms.
     */
    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        invalidate();
        return this;
    }

    /**
     * Margins of the indicator in px; it sits at the bottom of the banner.
     */
    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMarginLeft = left;
        indicatorMarginRight = right;
        indicatorMarginBottom = bottom;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.sliderNormalWidth = normalWidth;
        this.sliderCheckedWidth = checkedWidth;
        invalidate();
        return this;
    }

    /**
     * Makes every slider a circle of the given radius.
     */
    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        this.sliderNormalWidth = radius * 2;
        this.sliderCheckedWidth = radius * 2;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        normalPaint.setColor(normalColor);
        checkedPaint.setColor(checkedColor);
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.pageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    /**
     * The callback gets positions in the data list.
     */
    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallbacks.add(callback);
        return this;
    }

    /**
     * Puts the adapter on the pager; the pages come with refreshData.
     */
    public void create() {
        adapter.setCanLoop(true);
        adapter.setPageClickListener(pageClickListener);
        viewPager.setAdapter(adapter);
        created = true;
        resetCurrentItem();
        startLoop();
    }

    /**
     * Replaces the pages with the given list and starts again at its first item.
     */
    public void refreshData(List<T> list) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(list);
        if (created) {
            adapter.notifyDataSetChanged();
            resetCurrentItem();
        }
        invalidate();
        startLoop();
    }

    public List<T> getData() {
        if (adapter == null) {
            return Collections.emptyList();
        }
        return adapter.getData();
    }

    private void resetCurrentItem() {
        currentPosition = 0;
        currentOffset = 0;
        viewPager.setCurrentItem(startPosition(), false);
    }

    private int startPosition() {
        return adapter.isCanLoop() ? BaseBannerAdapter.LOOP_COPIES / 2 * adapter.getListSize() : 0;
    }

    private void startLoop() {
        if (!looping && !touching && autoPlay && created && adapter != null && adapter.getListSize() > 1
                && isAttachedToWindow()) {
            looping = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(loopTask);
        looping = false;
        if (pageAnimator != null) {
            pageAnimator.cancel();
        }
    }

    /**
     * Turns one page forward, dragging the pager over scrollDuration ms.
     */
    private void scrollToNextPage() {
        int current = viewPager.getCurrentItem();
        if (current + 1 >= adapter.getItemCount()) {
            viewPager.setCurrentItem(startPosition() + adapter.getRealPosition(current), false);
            current = viewPager.getCurrentItem();
        }
        int target = current + 1;
        int distance = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? viewPager.getWidth() : viewPager.getHeight();
        if (distance <= 0 || scrollDuration <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(target, scrollDuration > 0);
            return;
        }
        final int[] dragged = {0};
        pageAnimator = ValueAnimator.ofInt(0, distance);
        pageAnimator.setDuration(scrollDuration);
        pageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged[0]));
                }
                dragged[0] = value;
            }
        });
        pageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The pager settles on the page the drag has reached.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                pageAnimator = null;
            }
        });
        pageAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getListSize();
        if (count <= 1) {
            return;
        }
        // Worm mode draws the same as smooth mode in this stub: the checked slider slides at a
        // fixed width, while the library's worm mode stretches it during a scroll. The library's
        // color and scale slide modes fall to the plain jumping drawing here.
        boolean follows = indicatorSlideMode == SLIDE_SMOOTH || indicatorSlideMode == SLIDE_WORM;
        int normalWidth = sliderNormalWidth;
        int checkedWidth = sliderCheckedWidth;
        float height = indicatorStyle == STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : normalWidth / 2f;
        float total = follows
                ? count * normalWidth + (count - 1) * sliderGap
                : (count - 1) * normalWidth + checkedWidth + (count - 1) * sliderGap;
        float startX;
        if (indicatorGravity == GRAVITY_START) {
            startX = indicatorMarginLeft;
        } else if (indicatorGravity == GRAVITY_END) {
            startX = getWidth() - indicatorMarginRight - total;
        } else {
            startX = (getWidth() - total) / 2f;
        }
        float centerY = getHeight() - indicatorMarginBottom - height / 2f;

        float x = startX;
        for (int i = 0; i < count; i++) {
            boolean checked = !follows && i == currentPosition;
            float width = checked ? checkedWidth : normalWidth;
            drawSlider(canvas, x, centerY, width, checked ? checkedPaint : normalPaint);
            x += width + sliderGap;
        }
        if (follows) {
            // The checked slider moves with the scroll, but jumps back from the last page to the first.
            float progress = currentPosition + (currentPosition == count - 1 ? 0 : currentOffset);
            float center = startX + progress * (normalWidth + sliderGap) + normalWidth / 2f;
            drawSlider(canvas, center - checkedWidth / 2f, centerY, checkedWidth, checkedPaint);
        }
    }

    private void drawSlider(Canvas canvas, float left, float centerY, float width, Paint paint) {
        if (indicatorStyle == STYLE_CIRCLE) {
            canvas.drawCircle(left + width / 2f, centerY, width / 2f, paint);
        } else {
            float height = sliderNormalWidth / 2f;
            sliderRect.set(left, centerY - height / 2f, left + width, centerY + height / 2f);
            float radius = indicatorStyle == STYLE_ROUND_RECT ? height / 2f : 0;
            canvas.drawRoundRect(sliderRect, radius, radius, paint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
