package reader.something.novel.activty

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c
import g.a.a.a.a.c.d_2
import g.a.a.a.a.c.e_2
import kotlinx.android.synthetic.main.activity_more.*
import org.litepal.LitePal
import reader.something.novel.R
import reader.something.novel.ad.AdActivity
import reader.something.novel.adapter.BookAdapter
import reader.something.novel.decoration.GridSpacingItemDecoration
import reader.something.novel.entity.BookModel

class BookActivity: AdActivity() {

    private fun initBookList(){
        val adapter = BookAdapter()
        // The spacing decoration gets the same column count, 3, as the grid; change both together.
        list.layoutManager = GridLayoutManager(activity,3)
        list.addItemDecoration(
            GridSpacingItemDecoration(
                3, g.e.a.p.e_2.a(activity, 12), g.e.a.p.e_2.a(
                    activity, 12
                )
            )
        )
        list.adapter = adapter
        adapter.P(object : d_2 {
            override fun c(
                baseAdapter: g.a.a.a.a.a<*, *>,
                itemView: View,
                position: Int
            ) {
                // The tapped row opens the reader with that entry's name, path and id.
                val model = adapter.w(position)
                TurnBookActivity.start(
                    activity,model.name,model.path,model.id)
            }

        })
        reader.something.novel.R(object : e_2{
            override fun a(
                baseAdapter: g.a.a.a.a.a<Any, BaseViewHolder>,
                itemView: View,
                position: Int
            ):Boolean {
                // Returning true marks the long press as handled once the dialog is shown.
                showDeleteDialog(adapter.w(position))
                return true
            }

        })
        // Shelf entries, newest first
        (LitePal.order("id desc").find(BookModel::class.java) as MutableList<BookModel>).apply {
            adapter.L(this)
        }
        adapter.I(R.layout.empty)
    }

    /**
     * The entry is only removed after the user confirms in the dialog.
     */
    private fun showDeleteDialog(model: BookModel) {
        b.a(activity).apply {
            t("提示")
                .A("确定要删除吗？")
                .c("取消", DismissClickListener)
                .b(0, "删除", 2
                ) { dialog, _ -> run {
                // The row is removed by id alone, so the other fields of model play no part.
                LitePal.delete(BookModel::class.java,model.id)
                Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            } }
                .u()
        }
    }

    /**
     * This listener has no state, so one shared instance serves every dialog.
     */
    private object DismissClickListener : c.b {
        override fun a(dialog: b, index: Int) {
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_more

    override fun initViewsAndData() {
        topBar.u("我的书架")
        topBar.o().setOnClickListener {
            finish()
        }
        initBookList()
        showBanners(bannerTop,bannerBottom)
    }
}
