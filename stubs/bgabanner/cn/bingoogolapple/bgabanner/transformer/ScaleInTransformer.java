// Stand-in for cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer, which the served
// BGABanner 2.1.7 does not contain. The jetified BGABanner.setPageTransformer and the app's own
// ViewPager both take androidx's ViewPager.PageTransformer, so it implements that directly.
package cn.bingoogolapple.bgabanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page in the middle is shown at full size; the pages beside it shrink towards MIN_SCALE as
 * they move one page away, pivoting on the edge that faces the middle page.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    public ScaleInTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotY(height / 2f);
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(width);
        } else if (position <= 1) {
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Left pages shrink towards their right edge, right pages towards their left edge.
            if (position < 0) {
                page.setPivotX(width * (0.5f + 0.5f * -position));
            } else {
                page.setPivotX(width * 0.5f * (1 - position));
            }
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(0);
        }
    }
}
