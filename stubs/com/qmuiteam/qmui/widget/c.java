// Stand-in for an insets interface that the served QMUI no longer has: a view that handles the
// window insets itself.
package com.qmuiteam.qmui.widget;

import android.graphics.Rect;

public interface c {
    /** Handles WindowInsets or WindowInsetsCompat; true when they were used. */
    boolean e(Object insets);

    /** Handles insets given as a rect; true when they were used. */
    boolean d(Rect insets);
}
