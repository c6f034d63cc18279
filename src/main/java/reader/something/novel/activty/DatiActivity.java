/*
 * A quiz screen that picks a question bank from the intent's "type" extra, shuffles it and shows
 * one question at a time, with a picture, HTML question text and up to four options. Tapping an
 * option image on a single-choice question scores it, marks the correct option, marks a wrong pick
 * differently, and locks the options. answerRecords, keyed by question ID, is the shared state. It
 * lets a revisited question replay its stored answer without counting it again. The previous and
 * next buttons move through the list with wrap-around, and closing an ad moves one question
 * forward. loadQuestions must fill questionList before showCurrentQuestion reads it, and
 * currentQuestion must be set before any option click.
 */
package reader.something.novel.activty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.quiz.QuestionBank;
import reader.something.novel.entity.QueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class DatiActivity extends AdActivity {

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.optionA)
    TextView optionA;
    @BindView(R.id.cbA)
    ImageView cbA;
    @BindView(R.id.optionB)
    TextView optionB;
    @BindView(R.id.cbB)
    ImageView cbB;
    @BindView(R.id.optionC)
    TextView optionC;
    @BindView(R.id.cbC)
    ImageView cbC;
    @BindView(R.id.optionD)
    TextView optionD;
    @BindView(R.id.cbD)
    ImageView cbD;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.tvPre)
    QMUIAlphaImageButton tvPre;
    @BindView(R.id.tvNext)
    QMUIAlphaImageButton tvNext;

    /**
     * Replaced by the selected bank in loadQuestions and then shuffled in place, so its order
     * differs from the bank's.
     */
    private List<QueEntity> questionList = new ArrayList<>();
    /**
     * Position in the shuffled list; showCurrentQuestion reads the question at this index, so
     * every change must be followed by that call.
     */
    private int questionIndex = 0;
    private QueEntity currentQuestion;

    /**
     * Keyed by question ID rather than by index, so answers stay attached to the right question
     * whatever the shuffle order; the value is the letter that was picked.
     */
    private final Map<Integer, String> answerRecords = new HashMap<>();
    /**
     * Both counters rise only on the first answer to each question ID, as gated in
     * onAnswerSelected.
     */
    private int wrongCount = 0;
    private int rightCount = 0;

    /**
     * Values 1 to 4 choose the fantasy, urban, spirit and time-travel banks in loadQuestions.
     */
    private int quizType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void initViewsAndData() {
        getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent.
        quizType = getIntent().getIntExtra("type", 0);

        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        bindOptionListeners();

        // Also shows the first question, so the views are filled before the banners are added.
        loadQuestions(quizType);

        showBanners(bannerView, bannerView2);
    }

    /**
     * Each closed ad advances by exactly one question and redraws it through showCurrentQuestion.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        questionIndex++;
        showCurrentQuestion();
    }

    /**
     * Only the four option images take taps; the option text views have no listeners.
     */
    private void bindOptionListeners() {
        cbA.setOnClickListener(this::onOptionAClick);
        cbB.setOnClickListener(this::onOptionBClick);
        cbC.setOnClickListener(this::onOptionCClick);
        cbD.setOnClickListener(this::onOptionDClick);
    }

    /**
     * The check ignores case, so "b" matches "B". Map.put returns null only when the ID had no
     * earlier answer, so a replayed answer leaves the counters alone. The correct option gets the
     * selected icon, a wrong pick gets the normal icon, and the options are locked.
     */
    private void onAnswerSelected(String answer) {
        boolean correct = currentQuestion.AnswerTrue.equalsIgnoreCase(answer);
        // A replayed answer (revisit) is already on the score board.
        if (answerRecords.put(currentQuestion.ID, answer) == null) updateScoreBoard(correct);
        setOptionsEnabled(false);

        // This switch is case-sensitive, so an AnswerTrue outside "A" to "D" in upper case
        // highlights no option.
        switch (currentQuestion.AnswerTrue) {
            case "A":
                cbA.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "B":
                cbB.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "C":
                cbC.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "D":
                cbD.setImageResource(R.mipmap.subject_item_double_sel);
                break;
        }
        // A correct pick is the correct option, already marked above, so only a wrong pick needs
        // its own icon.
        if (!correct) {
            switch (answer) {
                case "A":
                    cbA.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "B":
                    cbB.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "C":
                    cbC.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "D":
                    cbD.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
            }
        }

    }

    /**
     * Single-choice questions are answered on the first tap. Multi-choice questions only toggle
     * the image's selected state and icon here, without scoring.
     */
    private void onOptionAClick(View v) {
        if (!currentQuestion.isMulti()) {
            onAnswerSelected("A");
            setOptionsEnabled(false);
        } else {
            cbA.setSelected(!cbA.isSelected());
            cbA.setImageResource(cbA.isSelected() ? R.mipmap.subject_item_double_sel : R.mipmap.subject_item_double_nor);
        }
    }

    private void onOptionBClick(View v) {
        if (!currentQuestion.isMulti()) {
            onAnswerSelected("B");
            setOptionsEnabled(false);
        } else {
            cbB.setSelected(!cbB.isSelected());
            cbB.setImageResource(cbB.isSelected() ? R.mipmap.subject_item_double_sel : R.mipmap.subject_item_double_nor);
        }
    }

    private void onOptionCClick(View v) {
        if (!currentQuestion.isMulti()) {
            onAnswerSelected("C");
            setOptionsEnabled(false);
        } else {
            cbC.setSelected(!cbC.isSelected());
            cbC.setImageResource(cbC.isSelected() ? R.mipmap.subject_item_double_sel : R.mipmap.subject_item_double_nor);
        }
    }

    private void onOptionDClick(View v) {
        if (!currentQuestion.isMulti()) {
            onAnswerSelected("D");
            setOptionsEnabled(false);
        } else {
            cbD.setSelected(!cbD.isSelected());
            cbD.setImageResource(cbD.isSelected() ? R.mipmap.subject_item_double_sel : R.mipmap.subject_item_double_nor);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Sets the bar title and bank for the category, shuffles, and shows the question at
     * questionIndex, which is 0 on first load.
     */
    private void loadQuestions(int type) {
        switch (type) {
            case 1:
                topBar.setTitle("玄幻小说");
                questionList = QuestionBank.getFantasyQuestions();
                break;
            case 2:
                topBar.setTitle("都市小说");
                questionList = QuestionBank.getUrbanQuestions();
                break;
            case 3:
                topBar.setTitle("灵异小说");
                questionList = QuestionBank.getSpiritQuestions();
                break;
            case 4:
                topBar.setTitle("穿越小说");
                questionList = QuestionBank.getTimeTravelQuestions();
                break;
        }
        Collections.shuffle(questionList);
        showCurrentQuestion();
    }

    private void setOptionsEnabled(boolean enable) {
        cbA.setEnabled(enable);
        cbB.setEnabled(enable);
        cbC.setEnabled(enable);
        cbD.setEnabled(enable);
    }

    /**
     * Pre-increments and then shows the new total; for example, rightCount 2 becomes 3 and the
     * view shows "3".
     */
    @SuppressLint("SetTextI18n")
    private void updateScoreBoard(boolean correct) {
        if (correct) {
            update_right.setText(++rightCount + "");
        } else {
            update_wrong.setText(++wrongCount + "");
        }
    }

    /**
     * Html.fromHtml asks the getter for each img tag and gets back a drawable that is filled in
     * later, as the bitmap arrives.
     */
    private void showQuestionTitle() {
        QuestionImageGetter imageGetter = new QuestionImageGetter();
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, imageGetter, null));
    }

    // Loads images referenced in the question HTML and refreshes the text once a bitmap arrives.
    private class QuestionImageGetter implements Html.ImageGetter {
        /**
         * Returns an empty LevelListDrawable at once so the text can render, and Glide later adds
         * the bitmap as level 1.
         */
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            Glide.with(DatiActivity.this.context)
                    .asBitmap()
                    .load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                BitmapDrawable bd = new BitmapDrawable(getResources(), resource);
                                levelListDrawable.addLevel(1, 1, bd);
                                // Every loaded image is sized to a 100dp square whatever its own
                                // size.
                                levelListDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                                levelListDrawable.setLevel(1);
                                tvQuestion.invalidate();
                                // Setting the same text again makes the TextView lay out the span
                                // with the drawable's new bounds; invalidate alone only redraws
                                // the old layout.
                                tvQuestion.setText(tvQuestion.getText());
                            }
                        }

                        // Left empty, so the drawable keeps the bitmap it already holds.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            return levelListDrawable;
        }
    }

    /**
     * Resets all four option icons and selection flags first, then replays any recorded answer,
     * which draws its marks over the reset. Doing it the other way round would wipe the marks.
     */
    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        currentQuestion = questionList.get(questionIndex);

        Glide.with(context).load(currentQuestion.img).into(img);
        showQuestionTitle();

        cbA.setImageResource(R.mipmap.bg_option);
        cbB.setImageResource(R.mipmap.bg_option);
        cbC.setImageResource(R.mipmap.bg_option);
        cbD.setImageResource(R.mipmap.bg_option);

        cbA.setSelected(false);
        cbB.setSelected(false);
        cbC.setSelected(false);
        cbD.setSelected(false);

        // A revisited question shows its stored result and stays locked; onAnswerSelected will not
        // count it again because the ID is already in the map.
        if (answerRecords.containsKey(currentQuestion.ID)) {
            String previousAnswer = answerRecords.get(currentQuestion.ID);
            onAnswerSelected(previousAnswer);
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true);
        }

        // True/false questions offer only A and B. cbC and cbD are hidden and the C and D texts
        // cleared here, and must be shown again for other types, because the views are reused.
        if (currentQuestion.isJudge()) {
            optionA.setText("A : 正确");
            optionB.setText("B : 错误");
            optionC.setText("");
            optionD.setText("");
            cbC.setVisibility(View.GONE);
            cbD.setVisibility(View.GONE);
        } else {
            optionA.setText("A : " + currentQuestion.An1);
            optionB.setText("B : " + currentQuestion.An2);
            optionC.setText("C : " + currentQuestion.An3);
            optionD.setText("D : " + currentQuestion.An4);
            cbC.setVisibility(View.VISIBLE);
            cbD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both buttons move the index with wrap-around and redraw.
     */
    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onViewClick(View view) {
        int newIndex;
        switch (view.getId()) {
            case R.id.tvNext:
                // Wraps forwards: the last question is followed by the first.
                if (questionIndex == questionList.size() - 1) {
                    newIndex = 0;
                    break;
                }
                newIndex = questionIndex + 1;
                break;
            case R.id.tvPre:
                // Wraps backwards. At index 0 with 10 questions, newIndex becomes 10 and then 9,
                // the last question; at index 4 it becomes 4 and then 3.
                newIndex = questionIndex == 0 ? questionList.size() : questionIndex;
                newIndex--;
                break;
            default:
                return;
        }
        questionIndex = newIndex;
        showCurrentQuestion();
    }
}
