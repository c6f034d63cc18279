/*
 * Tests WindowInsetsHelper.applyRectInsets on a container that holds one child anchored by gravity
 * and one anchored by constraints. A bottom inset of at least 100dp is taken as bottom padding on
 * the container and marked with a tag. A smaller bottom inset goes to the children instead, and
 * the tag is removed. In both cases each child gets only the insets on the sides it is anchored
 * to.
 */
package reader.something.novel;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.ui.base.TagIds;
import view.insets.WindowInsetsHelper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {

    @Test
    public void applyRectInsetsTrimsChildrenAndTakesLargeBottom() {
        Context ctx = RuntimeEnvironment.getApplication();
        // 100dp in pixels, rounded; at density 1.0 this is 100, the dividing line between a small
        // and a large bottom inset.
        int threshold = Math.round(100 * ctx.getResources().getDisplayMetrics().density);
        ViewGroup container = new FrameLayout(ctx);
        View frame = new View(ctx);
        frame.setFitsSystemWindows(true);
        // The FrameLayout child is anchored bottom|right (-2 is WRAP_CONTENT), so it may take the
        // right and bottom insets.
        container.addView(frame, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.RIGHT));
        View constraint = new View(ctx);
        constraint.setFitsSystemWindows(true);
        container.addView(constraint);
        // The constraint child is tied to the parent's left and bottom, so it may take the left
        // and bottom insets.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-2, -2);
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        constraint.setLayoutParams(lp);
        WindowInsetsHelper helper = new WindowInsetsHelper(container, null);

        // An inset of exactly the threshold counts as large: for (10, 20, 30, 100) the container
        // gets bottom padding 100, and the children keep only their side insets.
        assertFalse(helper.applyRectInsets(container, new Rect(10, 20, 30, threshold)));
        assertEquals(threshold, container.getPaddingBottom());
        assertNotNull(container.getTag(TagIds.insetTagKey));
        // The top inset of 20 reaches neither child, because neither is anchored to the top.
        assertEquals(new Rect(0, 0, 30, 0), padding(frame));
        assertEquals(new Rect(10, 0, 0, 0), padding(constraint));

        // One pixel under the threshold, the bottom inset moves from the container to both
        // children, and the container's tag is cleared.
        assertFalse(helper.applyRectInsets(container, new Rect(10, 20, 30, threshold - 1)));
        assertEquals(0, container.getPaddingBottom());
        assertNull(container.getTag(TagIds.insetTagKey));
        assertEquals(new Rect(0, 0, 30, threshold - 1), padding(frame));
        assertEquals(new Rect(10, 0, 0, threshold - 1), padding(constraint));
    }

    private static Rect padding(View v) {
        return new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
    }
}
