/*
 * Shows each DocumentModel as a row from check_file_item, with its title as the row text.
 */
package reader.something.novel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import reader.something.novel.R;
import reader.something.novel.entity.DocumentModel;

public class DocumentAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public DocumentAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
            // Every row gets the same cell_txt image, whatever the item holds, so only the title
            // tells rows apart.
            holder.setImageResource(R.id.img, R.mipmap.cell_txt);
            holder.setText(R.id.title,item.getTitle());
    }
}
