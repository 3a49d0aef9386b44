/*
 * Places each custom widget in a plain Activity inside a FrameLayout that is 400 px wide, then
 * checks its layout or touch result. show sets that root as the content and waits for the view to
 * get a width, so sizes and positions are read after layout. The clear-icon test taps the right
 * edge of ClearableEditText. The flow-layout test places three 150 px tags with 10 px right
 * margins. The list test nests ExpandListView in a ScrollView to see whether it measures every
 * row.
 */
package com.cyberia.game.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyberia.game.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The custom views jobs rest on: the clear icon, the flow layout's wrapping, the list that shows all rows. */
public class WidgetsTest extends AppTest {

    private Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View v) {
        FrameLayout root = new FrameLayout(activity);
        // The fixed 400 px width gives the flow layout a known line length; the height wraps the
        // content.
        root.addView(v, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // The idleUntil result is not asserted here. A view that never gets a width therefore
        // fails in the test's own assertions instead.
        idleUntil(() -> v.getWidth() > 0);
    }

    @Test
    public void theClearIconShowsWithTextAndEmptiesTheField() {
        ClearableEditText field = new ClearableEditText(activity);
        show(field);
        field.requestFocus();
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("13800138000");
        assertNotNull(field.getCompoundDrawables()[2]);

        long t = SystemClock.uptimeMillis();
        // The point lies 2 px inside the right padding at half height, which falls on the
        // right-hand drawable where the clear icon sits.
        float x = field.getWidth() - field.getPaddingRight() - 2, y = field.getHeight() / 2f;
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it, so the test expects the field
        // to clear on the up event alone.
        field.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void theFlowLayoutWrapsWhatDoesNotFit() {
        XCFlowLayout flow = new XCFlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View tag = new View(activity);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(150, 40);
            lp.rightMargin = 10;
            flow.addView(tag, lp);
        }
        show(flow);
        // 160 + 160 fit in 400; the third tag starts the next line
        assertEquals(0, flow.getChildAt(1).getTop());
        // The second tag starts at 150 + 10 = 160. A third tag would run from 320 to 470, past
        // 400, so it wraps to x 0 and top 40. Two 40 px lines give the height of 80.
        assertEquals(160, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
        assertEquals(80, flow.getHeight());
    }

    @Test
    public void theListInsideAScrollViewMeasuresAllItsRows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) rows.add("礼包" + i);
        ExpandListView list = new ExpandListView(activity);
        // With no dividers, the expected height is exactly the rows times 50: 30 × 50 = 1500.
        list.setDividerHeight(0);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // All three setters are applied so each row is 50 px, whatever minimum height the
                // default list item layout has.
                row.setMinHeight(50);
                row.setMinimumHeight(50);
                row.setHeight(50);
                return row;
            }
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        show(scroll);
        assertEquals(30 * 50, list.getHeight());
        // More than 20 child views means rows were laid out well beyond a first screenful, not
        // only the visible ones.
        assertTrue(list.getChildCount() > 20);
    }
}
