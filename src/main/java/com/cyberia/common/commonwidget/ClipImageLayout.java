/*
 * Builds an avatar-cropping widget from two full-size children stacked in the layout, a movable
 * and zoomable image view with a frame overlay drawn above it. Both children get the same
 * horizontal padding, and each works out the square frame on its own as view width minus twice
 * that padding, centred vertically with its top at (height - frame) / 2. The image view keeps its
 * matrix so that the picture always covers that square. clip() renders the image view alone and
 * cuts the square out of it. A bitmap given to the image view is fitted at its next layout.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 头像裁剪: an image that can be moved and pinch-zoomed under a square frame; {@link #clip()}
 * returns the part of the image inside the frame. The frame is centred and keeps
 * {@link #mHorizontalPadding} from the left and right edges.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ClipZoomImageView mZoomImageView;
    private final ClipImageBorderView mClipImageView;
    /** 框左右的边距 (20dp) */
    private final int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp in pixels for this screen; at density 3 this is 60px, so a 1080px-wide view gets a
        // 960px frame.
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second so the frame overlay draws above the image.
        addView(mClipImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both children need the same value, since each computes the frame itself; if the values
        // differed, the dimmed overlay and the cropped area would not line up.
        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);
    }

    /**
     * The image view; give it the picture with setImageBitmap.
     */
    public ClipZoomImageView getZoomImageView() {
        return mZoomImageView;
    }

    /**
     * 裁切图片: the framed square of the image as it is shown.
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /**
     * The image: fitted so it covers the frame, then moved with one finger and zoomed with two
     * (from that size up to four times it). It never leaves a gap inside the frame.
     */
    public static class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * The bound is relative to initScale, not absolute: with initScale 0.5 the image may grow
         * to a scale of 2.0.
         */
        private static final float SCALE_MAX = 4.0f;
        private final Matrix mScaleMatrix = new Matrix();
        /**
         * Buffer reused by getScale on every call.
         */
        private final float[] matrixValues = new float[9];
        private final ScaleGestureDetector mScaleGestureDetector;
        private float initScale = 1.0f;
        /**
         * False until fitImage succeeds; setImageBitmap clears it so a new picture is fitted
         * again.
         */
        private boolean initialised;
        private int mHorizontalPadding;
        /**
         * Distance from the view's top to the frame's top, set by fitImage and used by
         * checkBorder.
         */
        private int mVerticalPadding;
        private float mLastX;
        private float mLastY;
        /**
         * Pointer count of the previous event, used to notice fingers being added or lifted.
         */
        private int lastPointerCount;

        public ClipZoomImageView(Context context) {
            super(context);
            // MATRIX scale type is needed for setImageMatrix to control how the drawable is drawn.
            setScaleType(ScaleType.MATRIX);
            mScaleGestureDetector = new ScaleGestureDetector(context, this);
        }

        void setHorizontalPadding(int horizontalPadding) {
            this.mHorizontalPadding = horizontalPadding;
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            initialised = false;
            // Clearing the flag and asking for layout makes onLayout call fitImage even when the
            // view size has not changed.
            requestLayout();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Before the first real layout the width is 0 and the frame would come out negative.
            if (!initialised && getWidth() > 0) {
                fitImage();
            }
        }

        /**
         * Scales the image to cover the frame and centres it.
         */
        private void fitImage() {
            Drawable d = getDrawable();
            // With no drawable or no intrinsic size the fit is skipped and initialised stays
            // false, so the next layout tries again.
            if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            int frame = width - 2 * mHorizontalPadding;
            // Example: width 1080, padding 60 gives frame 960; with height 1920 the frame starts
            // 480px from the top.
            mVerticalPadding = (height - frame) / 2;
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // The larger ratio makes the image's shorter side equal to the frame, so it covers the
            // frame. A 2000x1000 image with a 960 frame gives ratios 0.48 and 0.96, so initScale
            // is 0.96 and the image becomes 1920x960.
            initScale = Math.max(frame * 1.0f / dw, frame * 1.0f / dh);
            mScaleMatrix.reset();
            mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
            // The unscaled image is first centred in the view, then scaled about the view centre,
            // so it stays centred.
            mScaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
            setImageMatrix(mScaleMatrix);
            initialised = true;
        }

        private float getScale() {
            mScaleMatrix.getValues(matrixValues);
            // Reading only the X scale works because every postScale here uses equal X and Y
            // factors.
            return matrixValues[Matrix.MSCALE_X];
        }

        /**
         * The drawable's bounds in view coordinates after the matrix; the rect is empty when there
         * is no drawable.
         */
        private RectF getMatrixRectF() {
            RectF rect = new RectF();
            Drawable d = getDrawable();
            if (d != null) {
                rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                mScaleMatrix.mapRect(rect);
            }
            return rect;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null) {
                return true;
            }
            float scale = getScale();
            float scaleFactor = detector.getScaleFactor();
            // Zooming in is applied only below the maximum, and zooming out only above initScale;
            // otherwise the event is ignored. The factor is then clamped. Example: initScale 0.5
            // (maximum 2.0), scale 1.9 and factor 1.2 would give 2.28, so the factor becomes 2.0 /
            // 1.9 ≈ 1.053.
            if ((scale < initScale * SCALE_MAX && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
                if (scaleFactor * scale < initScale) {
                    scaleFactor = initScale / scale;
                }
                if (scaleFactor * scale > initScale * SCALE_MAX) {
                    scaleFactor = initScale * SCALE_MAX / scale;
                }
                mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers' focus can open a gap inside the frame when zooming
                // out, so the image is shifted back before the matrix is applied.
                checkBorder();
                setImageMatrix(mScaleMatrix);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event goes to the scale detector first and is then also used for panning, so a
            // two-finger gesture zooms and moves at the same time.
            mScaleGestureDetector.onTouchEvent(event);
            float x = 0;
            float y = 0;
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x = x / pointerCount;
            // The pan point is the average of all pointers.
            y = y / pointerCount;
            // Adding or lifting a finger makes the average point jump. Re-anchoring here keeps the
            // next move from jerking the image.
            if (pointerCount != lastPointerCount) {
                mLastX = x;
                mLastY = y;
            }
            lastPointerCount = pointerCount;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getDrawable() != null) {
                        mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
                        checkBorder();
                        setImageMatrix(mScaleMatrix);
                    }
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reset so that the next gesture re-anchors on its first event.
                    lastPointerCount = 0;
                    break;
                default:
                    break;
            }
            // Always consuming the event keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * Moves the image back so it covers the whole frame.
         */
        private void checkBorder() {
            // Because the scale never drops below initScale, the image is at least as large as the
            // frame. At most one side per axis can show a gap, so the later check cannot undo the
            // earlier one.
            RectF rect = getMatrixRectF();
            float deltaX = 0;
            float deltaY = 0;
            int width = getWidth();
            int height = getHeight();
            if (rect.left > mHorizontalPadding) {
                // Example: padding 60 and rect.left 80 give deltaX -20, moving the image left
                // until it meets the frame edge.
                deltaX = mHorizontalPadding - rect.left;
            }
            if (rect.right < width - mHorizontalPadding) {
                deltaX = width - mHorizontalPadding - rect.right;
            }
            if (rect.top > mVerticalPadding) {
                deltaY = mVerticalPadding - rect.top;
            }
            if (rect.bottom < height - mVerticalPadding) {
                deltaY = height - mVerticalPadding - rect.bottom;
            }
            mScaleMatrix.postTranslate(deltaX, deltaY);
        }

        /**
         * The framed square as drawn on screen.
         */
        public Bitmap clip() {
            // Renders this view only, at its current matrix. The overlay is a separate sibling
            // view, so neither the dimming nor the border ends up in the result.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            int frame = getWidth() - 2 * mHorizontalPadding;
            int top = Math.max((getHeight() - frame) / 2, 0);
            // The top is clamped to 0 and the height to what remains, so the crop stays inside the
            // bitmap on short views. Width 1080, height 800, padding 60 gives frame 960, top 0 and
            // a 960x800 result.
            return Bitmap.createBitmap(bitmap, mHorizontalPadding, top, frame, Math.min(frame, getHeight() - top));
        }
    }

    /**
     * The frame: a white square border with the area around it dimmed.
     */
    static class ClipImageBorderView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mHorizontalPadding;
        private final int mBorderWidth;

        ClipImageBorderView(Context context) {
            super(context);
            // The border is 1dp, converted to pixels.
            mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        }

        void setHorizontalPadding(int horizontalPadding) {
            this.mHorizontalPadding = horizontalPadding;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            int frame = width - 2 * mHorizontalPadding;
            // Uses the same frame formula as the image view, so the window lines up with the
            // clipped area.
            int top = (height - frame) / 2;
            mPaint.setColor(Color.parseColor("#aa000000"));
            mPaint.setStyle(Paint.Style.FILL);
            // The left and right strips run the full height, and the top and bottom strips lie
            // only between them, so no area is dimmed twice.
            canvas.drawRect(0, 0, mHorizontalPadding, height, mPaint);
            canvas.drawRect(width - mHorizontalPadding, 0, width, height, mPaint);
            canvas.drawRect(mHorizontalPadding, 0, width - mHorizontalPadding, top, mPaint);
            canvas.drawRect(mHorizontalPadding, height - top, width - mHorizontalPadding, height, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the frame edge, so half of its width lies over the visible
            // image.
            canvas.drawRect(mHorizontalPadding, top, width - mHorizontalPadding, height - top, mPaint);
        }
    }
}
