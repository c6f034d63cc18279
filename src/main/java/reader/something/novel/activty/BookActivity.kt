/*
 * Shows a bookshelf screen: a three-column grid of saved BookModel records loaded from LitePal,
 * newest id first. Tapping a cell opens TurnBookActivity with that book's name, path and id. A
 * long press asks for confirmation, then deletes the record from the database and from the
 * adapter. initViewsAndData sets up the top bar, builds the list, then passes the two banner views
 * to showBanners.
 */
package reader.something.novel.activty

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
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
        list.layoutManager = GridLayoutManager(activity,3)
        // Each call adds another decoration, so running initBookList twice would stack the
        // spacing.
        list.addItemDecoration(
            GridSpacingItemDecoration(
                3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(
                    activity, 12
                )
            )
        )
        list.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                itemView: View,
                position: Int
            ) {
                // getItem reads from the same list that setList filled, so the position maps
                // straight to a stored BookModel.
                val model = adapter.getItem(position)
                TurnBookActivity.start(
                    activity,model.name,model.path,model.id)
            }

        })
        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                itemView: View,
                position: Int
            ):Boolean {
                showDeleteDialog(adapter, adapter.getItem(position))
                // Returning true consumes the long press, so it does not also count as a normal
                // click.
                return true
            }

        })
        // Shelf entries, newest first
        LitePal.order("id desc").find(BookModel::class.java).apply {
            // setList replaces the adapter's data; if the query finds nothing, the empty layout
            // set below is shown instead.
            adapter.setList(this)
        }
        adapter.setEmptyView(R.layout.empty)
    }

    private fun showDeleteDialog(adapter: BookAdapter, model: BookModel) {
        QMUIDialog.MessageDialogBuilder(activity).apply {
            setTitle("提示")
                .setMessage("确定要删除吗？")
                .addAction("取消", DismissClickListener)
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE
                ) { dialog, _ ->
                LitePal.delete(BookModel::class.java,model.id)
                // The record is deleted from storage and then from the adapter, so the grid stays
                // in step without running the query again.
                adapter.remove(model)
                Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
                .show()
        }
    }

    /**
     * A stateless listener shared by every delete dialog; it only closes the dialog.
     */
    private object DismissClickListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_more

    override fun initViewsAndData() {
        topBar.setTitle("我的书架")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        initBookList()
        // bannerTop and bannerBottom come from the activity_more layout that getLayoutId returns.
        showBanners(bannerTop,bannerBottom)
    }
}
