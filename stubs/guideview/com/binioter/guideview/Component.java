// Stand-in for GuideView (com.binioter.guideview), which no registry serves: a view shown on the
// guide's mask next to the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /** Aligns the component with the start (left or top) edge of the target. */
    int FIT_START = 16;
    /** Aligns the component with the end (right or bottom) edge of the target. */
    int FIT_END = 32;
    /** Centres the component on the target. */
    int FIT_CENTER = 48;

    /** Places the component left of the target. */
    int ANCHOR_LEFT = 1;
    /** Places the component right of the target. */
    int ANCHOR_RIGHT = 2;
    /** Places the component below the target. */
    int ANCHOR_BOTTOM = 3;
    /** Places the component above the target. */
    int ANCHOR_TOP = 4;
    /** Places the component over the target. */
    int ANCHOR_OVER = 5;

    View getView(LayoutInflater inflater);

    /** One of the ANCHOR_ constants. */
    int getAnchor();

    /** One of the FIT_ constants. */
    int getFitPosition();

    /** Horizontal shift from the anchored place, in dp. */
    int getXOffset();

    /** Vertical shift from the anchored place, in dp. */
    int getYOffset();
}
