package reader.something.novel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import reader.something.novel.R;
import reader.something.novel.entity.BookModel;

public class BookAdapter extends g.a.a.a.a.a<BookModel, BaseViewHolder> {

    public BookAdapter() {
        super(R.layout.item_more);
    }
    /**
     * Binds one book: the Glide request for imgPath, made with the launcher mipmap, goes into the
     * img view and name into title.
     */
    @Override
    protected void h(BaseViewHolder holder, BookModel item) {
        i_2 error = (i_2) com.bumptech.glide.b.u(o())
                .s(item.imgPath)
                .Q(R.mipmap.ic_launcher);
        error.p0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.name);
    }
}
