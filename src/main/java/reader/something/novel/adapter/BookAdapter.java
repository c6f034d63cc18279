/*
 * Binds each BookModel to a row inflated from item_more: Glide loads the image at imgPath into the
 * img view and shows the launcher icon if that load fails, and the book's name fills the title
 * text.
 */
package reader.something.novel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import reader.something.novel.R;
import reader.something.novel.entity.BookModel;

public class BookAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    public BookAdapter() {
        super(R.layout.item_more);
    }
    @Override
    protected void convert(BaseViewHolder holder, BookModel item) {
        Glide.with(getContext())
                .load(item.imgPath)
                .error(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.name);
    }
}
