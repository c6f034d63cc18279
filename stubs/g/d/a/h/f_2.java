// Stand-in for the reader library's reading style: text size, text colour and background.
package g.d.a.h;

import android.content.Context;
import android.graphics.Color;

public class f_2 {
    /** Text size in px (18 dp). */
    public float textSize;
    public int textColor = Color.parseColor("#333333");
    public int backgroundColor = Color.parseColor("#F5EFDC");

    public f_2(Context context) {
        textSize = 18 * context.getResources().getDisplayMetrics().density;
    }
}
