package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same role as XCFlowLayout: a layout that wraps its children onto new lines.
 */
public class XCFlowLayout2 extends XCFlowLayout {

    public XCFlowLayout2(Context context) {
        super(context);
    }

    public XCFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCFlowLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
