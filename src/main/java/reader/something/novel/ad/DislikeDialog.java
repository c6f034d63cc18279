/*
 * Custom dislike dialog that the SDK shows for a banner, listing the ad's filter words so the user
 * can pick a reason. The constructor flattens nested filter words into one list. FilterAdapter
 * shows each word as a centred text row in the TTDislikeListView from the layout. A tap dismisses
 * the dialog, then passes the chosen word to the SelectListener. The SDK finds the list through
 * getTTDislikeListViewIds, which reports the same id that onCreate looks up.
 */
package reader.something.novel.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import reader.something.novel.R;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must be non-null. AdManager builds this dialog only after checking that
        // filter words are present.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Works depth-first: a word with second-level options is replaced by its leaf options, in
     * order. For example, [A, B{B1, B2}, C] becomes [A, B1, B2, C]. A null list, at any level,
     * contributes nothing, so the result is never null.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> result = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    result.add(filterWord);
                }
            }
        }

        return result;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the list with id lv_dislike_custom.
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same id that getTTDislikeListViewIds reports to the SDK.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, so it closes whether or not a listener is set and
                // even if the listener throws.
                dismiss();
                if (selectListener != null) {
                    FilterWord filterWord = null;
                    // If reading or casting the item fails, filterWord stays null and the listener
                    // is still called, so listeners must accept null.
                    try {
                        Adapter adapter = parent.getAdapter();
                        Object item = adapter.getItem(position);
                        filterWord = (FilterWord) item;
                    } catch (Throwable e) {
                        // 取不到条目时回调 null
                    }

                    selectListener.onFilterSelected(filterWord);
                }
            }
        });
    }

    /**
     * AdManager sets this to clear the banner container when a word is picked. When it is null, a
     * tap only dismisses the dialog.
     */
    private SelectListener selectListener;

    public interface SelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DismissListener {

    }

    public void setDismissListener(DismissListener dismissListener) {

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions come from the list, so they fall in 0 to getCount() - 1.
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is a new TextView with 40 px padding on every side and black, centred text
            // showing the word's name.
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            int padding = 40;
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());

            return textView;
        }

    }

}
