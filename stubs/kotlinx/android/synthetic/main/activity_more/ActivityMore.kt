// Stand-in for the Kotlin Android Extensions accessors of layout activity_more.
package kotlinx.android.synthetic.main.activity_more

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import reader.something.novel.R

/**
 * Each read calls findViewById again and keeps no view cache, unlike the plugin's accessors.
 */
val Activity.topBar: QMUITopBarLayout
    get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!

val Activity.list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.list)!!

val Activity.bannerTop: FrameLayout
    get() = findViewById<FrameLayout>(R.id.bannerTop)!!

val Activity.bannerBottom: FrameLayout
    get() = findViewById<FrameLayout>(R.id.bannerBottom)!!
