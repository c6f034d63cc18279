// Stand-in for the reader library's book loader: hands the reader view its text and keeps the
// reading style.
package g.d.a.f;

import android.content.Context;

import g.d.a.h.f_2;

public abstract class b {
    private final Context context;
    private f_2 style;
    private boolean flag;

    public b(Context context) {
        this.context = context;
    }

    /** The whole text to show. */
    public abstract String b();

    /** The chapter title; may be "". */
    public abstract String e();

    public void g(f_2 style) {
        this.style = style;
    }

    public void h(boolean flag) {
        this.flag = flag;
    }

    /** The style given to g, or the default one. */
    public f_2 getStyle() {
        if (style == null) {
            style = new f_2(context);
        }
        return style;
    }
}
