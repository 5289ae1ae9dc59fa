/*
 * Lays out a DragScaleView at 280 by 100 px from (20, 50) and checks the touch zone of points in
 * view coordinates. It also checks how horizontal one-finger drags change the margins and size the
 * view writes into its layout params.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The default screen is 320 px wide; the view's shadow margin is 20 px. */
@RunWith(RobolectricTestRunner.class)
public class DragScaleViewTest {
    private DragScaleView view;

    @Before
    public void layOut() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        view = new DragScaleView(RuntimeEnvironment.getApplication());
        parent.addView(view);
        view.layout(20, 50, 300, 150);
    }

    @Test
    public void touchZonesAreCornersThenSidesWithin40Px() {
        // Each row is x, y and the expected zone. A point within 40 px of two edges counts as a
        // corner. x = 39 is the left side but 40 is centre, and x = 241 and y = 61 fall in the
        // right and bottom bands while 240 and 60 do not.
        int[][] touches = {{10, 10, 17}, {275, 10, 18}, {10, 95, 19}, {275, 95, 20},
                {39, 50, 22}, {140, 10, 21}, {241, 50, 24}, {140, 61, 23}, {40, 50, 25}, {240, 60, 25}};
        for (int[] t : touches) {
            assertEquals("x " + t[0] + " y " + t[1], t[2], view.getTouchZone(t[0], t[1]));
        }
        // Dragging the top side or the centre leaves the bounds as they are.
        assertBounds(drag(140, 10, 60), 20, 50, 280, 100);
        assertBounds(drag(140, 50, -60), 20, 50, 280, 100);
    }

    @Test
    public void rightSideStopsAtScreenEdgePlusMarginAndAtMinimumWidth() {
        // The right edge would move to 20 + 480 = 500 but stops at 340, the 320 px screen plus the
        // 20 px margin, so the width is 320.
        assertBounds(drag(275, 50, 200), 20, 50, 320, 100);
        // Also from a corner: 200 px besides the two 20 px shadows.
        assertBounds(drag(275, 95, -200), 20, 50, 240, 100);
    }

    @Test
    public void leftSideStopsAtMinusMarginAndAtMinimumWidth() {
        // Left would be 20 - 100 = -80 but stops at -20 while the right edge holds at 300, giving
        // width 320. The corner drag would leave 80 px, so the width stops at 240 and left becomes
        // 300 - 240 = 60.
        assertBounds(drag(10, 50, -100), -20, 50, 320, 100);
        assertBounds(drag(10, 10, 200), 60, 50, 240, 100);
    }

    private RelativeLayout.LayoutParams drag(int x, int y, int dx) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    private static void assertBounds(RelativeLayout.LayoutParams p, int left, int top, int width, int height) {
        assertEquals(left, p.leftMargin);
        assertEquals(top, p.topMargin);
        assertEquals(width, p.width);
        assertEquals(height, p.height);
    }
}
