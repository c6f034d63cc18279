package reader.something.novel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import reader.something.novel.R;
import reader.something.novel.entity.DataModel;

public class HomeAdapter extends g.a.a.a.a.a<DataModel, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home);
    }

    /**
     * This binds like BookAdapter but from DataModel: the img field drives the picture and title
     * the text, on item_home rows.
     */
    @Override
    protected void h(BaseViewHolder holder, DataModel item) {
        i_2 error = (i_2) com.bumptech.glide.b.u(o())
                .s(item.img)
                .Q(R.mipmap.ic_launcher);
        error.p0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
    }
}
