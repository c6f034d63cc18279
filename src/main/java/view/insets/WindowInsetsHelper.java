/*
 * Routes window insets from one container ViewGroup down to selected children, letting the
 * container take a large bottom inset itself. The constructor installs a platform listener when
 * QMUINotchHelper reports official notch support, otherwise a ViewCompat listener; each asks the
 * weakly held callback and, when its e returns true, consumes the insets. applyInsets picks
 * applyWindowInsets or applyCompatInsets by the same test, while applyRectInsets works on a plain
 * Rect and recurses into exempt ViewGroups. Each path builds one Rect per child, trims sides with
 * adjustRectForLayout according to how the child is anchored, and reports whether any child
 * consumed its insets. The list of ignored classes is static and shared by every instance.
 */
package view.insets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.IWindowInsetKeyboardConsumer;
import com.qmuiteam.qmui.widget.c;

import lib.ui.base.TagIds;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WindowInsetsHelper {
    /**
     * Shared marker stored under TagIds.insetTagKey while a container is taking the bottom inset;
     * the key is set to null otherwise, so other code can test the tag by identity.
     */
    private static final Object insetTag = new Object();
    /**
     * addIgnoredViewClass appends without checking for duplicates, and isInsetExempt tests each
     * entry with isInstance, so subclasses of a registered class count too.
     */
    private static ArrayList<Class<? extends ViewGroup>> ignoredViewClasses = new ArrayList<Class<? extends ViewGroup>>();
    /**
     * Held weakly: once the callback has been collected, both listeners return the insets
     * unchanged instead of consuming them.
     */
    private final WeakReference<c> callbackRef;
    /**
     * Bottom-inset cutoff in pixels, 100dp at the container's density; at density 3.0 it is 300px,
     * so a 900px bottom inset goes to the container while a 63px one is passed on to the children.
     */
    private final int insetThreshold;
    /**
     * Nesting depth of applyWindowInsets calls on this helper; it is 1 only in the outermost call,
     * which is the only one that runs walkChildren.
     */
    private int dispatchDepth = 0;

    public WindowInsetsHelper(ViewGroup container, c callback) {
        callbackRef = new WeakReference<>(callback);
        insetThreshold = QMUIDisplayHelper.dp2px(container.getContext(), 100);
        // applyInsets makes the same test, so the listener type installed here and the insets
        // class it expects always agree.
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            installInsetListener(container);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Below API 21, with no callback left, or when e returns false, the insets go
                    // on untouched.
                    if (Build.VERSION.SDK_INT < 21 || callbackRef.get() == null ||
                            !callbackRef.get().e(insets)) {
                        return insets;
                    }
                    if (insets.isConsumed()) {
                        return insets;
                    }

                    // System window insets are consumed first; stable insets are consumed only if
                    // that step did not already leave the insets fully consumed.
                    WindowInsetsCompat unhandled = insets.consumeSystemWindowInsets();
                    if (unhandled.isConsumed()) {
                        return unhandled;
                    }

                    return unhandled.consumeStableInsets();
                }
            });
        }
    }

    /**
     * The list is static, so a class registered here affects every helper, including ones already
     * built.
     */
    public static void addIgnoredViewClass(Class<? extends ViewGroup> ignoredViewClass) {
        ignoredViewClasses.add(ignoredViewClass);
    }

    /**
     * Visits the subtree depth-first, and descent stops at any view that is an instance of a and
     * whose a() returns true.
     */
    private void walkChildren(View root) {
        if (root instanceof com.qmuiteam.qmui.widget.a && ((com.qmuiteam.qmui.widget.a) root).a()) {
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) root;
            for (int i = 0, count = container.getChildCount(); i < count; i++) {
                walkChildren(container.getChildAt(i));
            }
        }
    }

    /**
     * Exempt means an instance of c, CoordinatorLayout or DrawerLayout, or of any registered
     * class; the loop returns on the first match, and an empty list leaves only the three fixed
     * types.
     */
    public static boolean isInsetExempt(View view) {
        boolean exempt = view instanceof c || view instanceof CoordinatorLayout ||
                view instanceof DrawerLayout;
        if (exempt) {
            return true;
        }
        for (Class<? extends ViewGroup> ignored : ignoredViewClasses) {
            if (ignored.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dispatch loops handle a child only when this is false, that is, when the child sets
     * fitsSystemWindows or is exempt; a plain child without fitsSystemWindows receives nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean needsInsetPadding(View view) {
        return !view.getFitsSystemWindows() && !isInsetExempt(view);
    }

    /**
     * Platform listener used on the official notch path; unlike the compat listener, it also
     * consumes a display cutout when one is present, after the system window insets.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void installInsetListener(final ViewGroup container) {
        container.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (callbackRef.get() == null || !callbackRef.get().e(insets)) {
                    return insets;
                }
                WindowInsets unhandled = insets.consumeSystemWindowInsets();
                if (unhandled.getDisplayCutout() != null) {
                    unhandled = unhandled.consumeDisplayCutout();
                }
                if (unhandled.isConsumed()) {
                    return unhandled;
                }
                return unhandled.consumeStableInsets();

            }
        });
    }

    /**
     * getAnnotation on the runtime class sees OptOutInsets only if that annotation is retained at
     * runtime; when it is present, the container never takes the bottom inset, which is then
     * forwarded to the children instead.
     */
    private boolean lacksOptOutAnnotation(ViewGroup root) {
        return root.getClass().getAnnotation(OptOutInsets.class) == null;
    }

    /**
     * ConstraintLayout children are trimmed by their parent constraints and all others by
     * FrameLayout-style gravity; the Rect is changed in place.
     */
    public void adjustRectForLayout(View view, Rect r) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            adjustConstraintRect(view, r, (ConstraintLayout.LayoutParams) lp);
        } else {
            adjustFrameRect(view, r, lp);
        }
    }

    public void adjustConstraintRect(View view, Rect r, ConstraintLayout.LayoutParams lp) {
        // a constraint value of 0 refers to the parent
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A WRAP_CONTENT child pinned to the parent's left loses its right inset; if both
            // leftToLeft and rightToRight are the parent, this check wins and the left inset is
            // kept. Fixed, MATCH_PARENT and match-constraint widths keep both sides.
            if (lp.leftToLeft == 0) {
                r.right = 0;
            } else if (lp.rightToRight == 0) {
                r.left = 0;
            }
        }
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (lp.topToTop == 0) {
                r.bottom = 0;
            } else if (lp.bottomToBottom == 0) {
                r.top = 0;
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    public void adjustFrameRect(View view, Rect r, ViewGroup.LayoutParams lp) {
        // Params that are not FrameLayout params, and FrameLayout params with unspecified gravity
        // (-1), are treated as TOP|LEFT.
        int gravity = lp instanceof FrameLayout.LayoutParams ?
                ((FrameLayout.LayoutParams) lp).gravity : -1;
        gravity = (gravity == -1) ? Gravity.TOP | Gravity.LEFT : gravity;
        // Masking turns START into LEFT and END into RIGHT whatever the layout direction, while
        // CENTER_HORIZONTAL matches neither case and keeps both sides. For a WRAP_CONTENT child at
        // BOTTOM|RIGHT, r=(0,80,0,120) ends as (0,0,0,120).
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    r.right = 0;
                    break;
                case Gravity.RIGHT:
                    r.left = 0;
                    break;
            }
        }
        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    r.bottom = 0;
                    break;
                case Gravity.BOTTOM:
                    r.top = 0;
                    break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public boolean applyWindowInsets(ViewGroup container, WindowInsets insets) {
        dispatchDepth++;
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            if (dispatchDepth == 1) {
                walkChildren(container);
            }
            // The cutout is consumed before the size test and before the children are dispatched
            // to, so children never receive it on this path.
            insets = insets.consumeDisplayCutout();
        }
        boolean containerIsConsuming = false;
        // A bottom inset at or above insetThreshold, on a container without OptOutInsets, is taken
        // by the container through onHandleKeyboard or bottom padding, and the children then get 0
        // at the bottom. Otherwise the container is reset to 0 and the children receive the full
        // bottom inset.
        if (insets.getSystemWindowInsetBottom() >= insetThreshold &&
                lacksOptOutAnnotation(container)) {
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(
                        insets.getSystemWindowInsetBottom());
            } else {
                QMUIViewHelper.setPaddingBottom(container, insets.getSystemWindowInsetBottom());
            }
            container.setTag(TagIds.insetTagKey, insetTag);
            containerIsConsuming = true;
        } else {
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(container, 0);
            }
            container.setTag(TagIds.insetTagKey, null);
        }
        boolean handled = false;
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (!needsInsetPadding(child)) {
                // Each child starts from the full system insets and is trimmed separately, so one
                // child's layout never changes another child's Rect.
                Rect r = new Rect(
                        insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(),
                        containerIsConsuming ? 0 : insets.getSystemWindowInsetBottom());
                adjustRectForLayout(child, r);
                WindowInsets childHandled = child.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(r));
                // Dispatch happens before the OR, so every eligible child is sent insets even
                // after an earlier child has consumed them.
                handled = handled || childHandled.isConsumed();
            }
        }

        dispatchDepth--;
        return handled;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean applyRectInsets(ViewGroup container, Rect insets) {
        // Unlike the WindowInsets paths, this zeroes the bottom of the caller's own Rect, so the
        // caller sees that Rect changed after the call returns.
        if (insets.bottom >= insetThreshold && lacksOptOutAnnotation(container)) {
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(insets.bottom);
            } else {
                QMUIViewHelper.setPaddingBottom(container, insets.bottom);
            }
            container.setTag(TagIds.insetTagKey, insetTag);
            insets.bottom = 0;
        } else {
            container.setTag(TagIds.insetTagKey, null);
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(container, 0);
            }
        }
        boolean handled = false;
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (!needsInsetPadding(child)) {
                // Copied after the bottom may have been zeroed, so children of a container that
                // took the bottom inset get 0 there.
                Rect r = new Rect(insets);
                adjustRectForLayout(child, r);
                // A child that is not exempt reached here through fitsSystemWindows and gets the
                // Rect as padding, replacing its own padding on all four sides.
                if (!isInsetExempt(child)) {
                    child.setPadding(r.left, r.top, r.right, r.bottom);
                } else {
                    if (child instanceof c) {
                        boolean childHandled =
                                ((c) child).d(r);
                        handled = handled || childHandled;
                    } else {
                        // Exempt views other than c are CoordinatorLayout, DrawerLayout or a
                        // registered ViewGroup class, so this cast holds, and the recursion
                        // applies the same threshold test at each level.
                        boolean childHandled =
                                applyRectInsets((ViewGroup) child, r);
                        handled = handled || childHandled;
                    }
                }
            }
        }
        return handled;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean applyInsets(ViewGroup root, Object insets) {
        // The insets type must match the branch: WindowInsets on P and above, WindowInsetsCompat below.
        // Anything else throws ClassCastException.
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            return applyWindowInsets(root, (WindowInsets) insets);
        } else {
            return applyCompatInsets(root, (WindowInsetsCompat) insets);
        }
    }

    /**
     * Same steps as applyWindowInsets, without the depth count, walkChildren or cutout
     * consumption, plus the landscape adjustment of the left and right insets below.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean applyCompatInsets(ViewGroup container, WindowInsetsCompat insets) {
        boolean containerIsConsuming = false;
        if (insets.getSystemWindowInsetBottom() >= insetThreshold && lacksOptOutAnnotation(container)) {
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(
                        insets.getSystemWindowInsetBottom());
            } else {
                QMUIViewHelper.setPaddingBottom(container, insets.getSystemWindowInsetBottom());
            }
            container.setTag(TagIds.insetTagKey, insetTag);
            containerIsConsuming = true;
        } else {
            if (container instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) container).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(container, 0);
            }
            container.setTag(TagIds.insetTagKey, null);
        }

        boolean handled = false;
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (!needsInsetPadding(child)) {
                int sysInsetLeft = insets.getSystemWindowInsetLeft();
                int sysInsetRight = insets.getSystemWindowInsetRight();

                // In landscape, when needFixLandscapeNotchAreaFitSystemWindow returns true, left
                // and right are raised to at least getSafeInsetLeft and getSafeInsetRight: a
                // system left of 0 with 88 from getSafeInsetLeft gives 88, and a larger system
                // value is kept.
                if (QMUINotchHelper.needFixLandscapeNotchAreaFitSystemWindow(container)) {
                    int orientation =
                            container.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        sysInsetLeft = Math.max(sysInsetLeft,
                                QMUINotchHelper.getSafeInsetLeft(container));
                        sysInsetRight = Math.max(sysInsetRight,
                                QMUINotchHelper.getSafeInsetRight(container));
                    }
                }
                Rect r = new Rect(
                        sysInsetLeft,
                        insets.getSystemWindowInsetTop(),
                        sysInsetRight,
                        containerIsConsuming ? 0 : insets.getSystemWindowInsetBottom());
                adjustRectForLayout(child, r);
                WindowInsetsCompat childHandledInsets = ViewCompat.dispatchApplyWindowInsets(
                        child, insets.replaceSystemWindowInsets(r));
                // A null result from dispatch counts as not consumed.
                handled = handled || (childHandledInsets != null &&
                        childHandledInsets.isConsumed());
            }
        }
        return handled;
    }
}
