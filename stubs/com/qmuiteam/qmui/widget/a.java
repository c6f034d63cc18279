// Stand-in for an insets interface that the served QMUI no longer has: a view whose children the
// insets walk skips.
package com.qmuiteam.qmui.widget;

public interface a {
    /** True to leave this view's children out of the walk. */
    boolean a();
}
