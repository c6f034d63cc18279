/*
 * Wires four quiz entries so that a tap shows an ad first and opens DatiActivity only afterwards.
 * The tapped view waits in selectedQuiz between the click and onAdFinished. onAdFinished turns the
 * view's position in QUIZ_IDS into a one-based type and sends it with the entry's text as the
 * title.
 */
package reader.something.novel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;
import reader.something.novel.activty.DatiActivity;
import reader.something.novel.ad.AdFragment;

/**
 * The quiz tab: the four question sets of DatiActivity. A tap stores the set and shows an ad; the
 * question screen opens in onAdFinished, as in Tab2Fragment.
 */
public final class Tab3Fragment extends AdFragment {
    private static final int[] QUIZ_IDS = {R.id.quiz1, R.id.quiz2, R.id.quiz3, R.id.quiz4};
    /**
     * Set by a click and cleared once the screen opens; while it is null, a finished ad opens
     * nothing.
     */
    private TextView selectedQuiz;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        super.initData();
        View root = getView();
        ((QMUITopBarLayout) root.findViewById(R.id.topbar)).setTitle("小说题目");
        for (int id : QUIZ_IDS) {
            root.findViewById(id).setOnClickListener(view -> {
                selectedQuiz = (TextView) view;
                showAd();
            });
        }
    }

    @Override
    protected void onAdFinished() {
        if (selectedQuiz == null) {
            return;
        }
        int type = 1;
        // Only views in QUIZ_IDS get the listener, so the search finds a match: a tap on quiz3
        // stops at type 3.
        while (QUIZ_IDS[type - 1] != selectedQuiz.getId()) {
            type++;
        }
        startActivity(new Intent(getActivity(), DatiActivity.class)
                .putExtra("type", type)
                .putExtra("title", selectedQuiz.getText().toString()));
        selectedQuiz = null;
    }
}
