/*
 * Robolectric tests of the quiz screen, DatiActivity: opening it from the main screen's quiz tab,
 * answering and moving between questions, scoring every question bank, parcelling a question, and
 * how answers are marked, locked and toggled. Each test finds the question on screen by matching
 * the tvQuestion text against a QuestionBank list. It then taps option icons picked by letter and
 * compares each icon's drawable resource id with SEL or NOR. Ads are switched off before each test
 * so that taps open their screens directly.
 */
package reader.something.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import reader.something.novel.activty.DatiActivity;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.entity.QueEntity;
import reader.something.novel.quiz.QuestionBank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * SEL is the drawable resource id an option icon should show when it is marked, and NOR the id
     * when it is not; res() reads the id back so it can be compared with these.
     */
    private static final int SEL = R.mipmap.subject_item_double_sel, NOR = R.mipmap.subject_item_double_nor;

    @Before
    public void noAds() {
        // Ad state lives in static fields that persist between tests in one JVM, so it is reset
        // before every test.
        AdConfig.adsSuppressed = true;
        AdActivity.lastAdClass = null;
    }

    @Test
    public void quizTabOpensChosenSet() throws Exception {
        // Tab index 2 is the third tab, the one that lists the quiz categories checked below.
        Activity main = AppRun.start(MainActivity.class, new Intent());
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // Selecting a tab posts its work to the main looper, so the looper is idled before the
        // screen's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        assertTrue(AppRun.texts(root).containsAll(List.of("小说题目", "玄幻小说", "都市小说", "灵异小说", "穿越小说")));
        AppRun.click(root, "灵异小说");
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent in the queue.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // Category types are 1-based, in the order used by everyAnswerKeyScores: fantasy is 1,
        // urban 2, spirit 3 and time travel 4, so the spirit category gives 3.
        assertEquals(3, intent.getIntExtra("type", 0));
        assertEquals("灵异小说", intent.getStringExtra("title"));
        Activity dati = AppRun.next(main);
        assertTrue(AppRun.texts(dati.getWindow().getDecorView()).contains("灵异小说"));
        // shown() returns null when the question text matches none of the given set, so a non-null
        // result proves the screen loaded the spirit bank.
        assertNotNull(shown(dati, QuestionBank.getSpiritQuestions()));
    }

    @Test
    public void answerAndMove() {
        Activity a = dati(1);
        List<QueEntity> set = QuestionBank.getFantasyQuestions();
        QueEntity first = shown(a, set);
        // Each option's label is the letter, " : ", then the option text.
        assertEquals("D : " + first.An4, text(a, R.id.optionD));
        // Taps the correct option, so the right counter should read 1 and the wrong counter 0.
        tap(cb(a, first.AnswerTrue));
        assertEquals("1", text(a, R.id.update_right));
        assertEquals("0", text(a, R.id.update_rong));
        assertEquals(SEL, res(cb(a, first.AnswerTrue)));
        // Once a question is answered its options are locked; the first and last icons stand in
        // for all four.
        assertFalse(cb(a, "A").isEnabled() || cb(a, "D").isEnabled());
        tap(a.findViewById(R.id.tvNext));
        QueEntity second = shown(a, set);
        assertNotEquals(first.ID, second.ID);
        assertTrue(cb(a, "A").isEnabled());
        tap(a.findViewById(R.id.tvPre));
        assertEquals(first.ID, shown(a, set).ID);
        // back from the first wraps to the last, next from the last to the first
        tap(a.findViewById(R.id.tvPre));
        // Going back from the first question must land on a different question, which is the last
        // one.
        assertNotEquals(first.ID, shown(a, set).ID);
        tap(a.findViewById(R.id.tvNext));
        assertEquals(first.ID, shown(a, set).ID);
    }

    @Test
    public void everyAnswerKeyScores() {
        // Runs once for each of the four category types, opening a new quiz screen each time.
        for (int type = 1; type <= 4; type++) {
            Activity a = dati(type);
            // Indexes the four banks by type - 1, so type 1 gets the fantasy questions and type 4
            // the time-travel ones.
            List<QueEntity> set = List.of(QuestionBank.getFantasyQuestions(), QuestionBank.getUrbanQuestions(),
                    QuestionBank.getSpiritQuestions(), QuestionBank.getTimeTravelQuestions()).get(type - 1);
            // Answers every question correctly and moves on, so a set of n questions must end with
            // the right counter reading n.
            for (int i = 0; i < set.size(); i++) {
                tap(cb(a, shown(a, set).AnswerTrue));
                tap(a.findViewById(R.id.tvNext));
            }
            // The "type N" message tells which bank failed.
            assertEquals("type " + type, set.size() + "", text(a, R.id.update_right));
        }
    }

    @Test
    public void questionTravelsWithItsTitle() {
        QueEntity q = QuestionBank.getTimeTravelQuestions().get(0);
        // The question is written to a parcel and then rebuilt from it, and the test checks that
        // title, image, fourth option and answer survive the trip.
        Parcel p = Parcel.obtain();
        q.writeToParcel(p, 0);
        // The position is rewound to 0 so that reading starts where writing began.
        p.setDataPosition(0);
        QueEntity copy = QueEntity.CREATOR.createFromParcel(p);
        assertEquals(List.of(q.title, q.img, q.An4, q.AnswerTrue), Arrays.asList(copy.title, copy.img, copy.An4, copy.AnswerTrue));
    }

    @Test
    public void answerRules() throws Exception {
        // Type 2 opens the urban bank.
        Activity a = dati(2);
        QueEntity q = shown(a, QuestionBank.getUrbanQuestions());
        // Picks a letter that is surely wrong: B when the answer is A, otherwise A.
        String wrong = q.AnswerTrue.equals("A") ? "B" : "A";
        tap(cb(a, wrong));
        // The same checks run twice, right after the pick and again after Next then Previous, to
        // prove the answered state is kept for that question.
        for (int visit = 0; visit < 2; visit++) {
            // wrong pick: right answer marked, pick marked, counted once, locked; again on a revisit
            assertEquals("0", text(a, R.id.update_right));
            // The wrong counter reads 1 on both passes, so revisiting does not count the answer
            // again.
            assertEquals("1", text(a, R.id.update_rong));
            assertEquals(SEL, res(cb(a, q.AnswerTrue)));
            assertEquals(NOR, res(cb(a, wrong)));
            assertFalse(cb(a, q.AnswerTrue).isEnabled());
            tap(a.findViewById(R.id.tvNext));
            tap(a.findViewById(R.id.tvPre));
        }
        // Reflection reaches the activity's private questionList so the next two questions can be
        // changed in place before they are shown.
        Field f = DatiActivity.class.getDeclaredField("questionList");
        f.setAccessible(true);
        List<QueEntity> list = (List<QueEntity>) f.get(a);
        // With C and D empty, question 1 becomes a true/false question: A and B get fixed labels,
        // and C and D are hidden.
        list.get(1).An3 = list.get(1).An4 = "";
        // Type 3 on question 2 makes its options toggles: a tap selects, a second tap clears, and
        // nothing locks or scores.
        list.get(2).Type = 3;
        // HTML markup in the question text is rendered, so "<b>对</b>吗" shows as "对吗".
        list.get(1).Question = "<b>对</b>吗";
        tap(a.findViewById(R.id.tvNext));
        assertEquals("对吗", text(a, R.id.tvQuestion));
        assertEquals("A : 正确", text(a, R.id.optionA));
        assertEquals("B : 错误", text(a, R.id.optionB));
        assertEquals(View.GONE, cb(a, "C").getVisibility());
        assertEquals(View.GONE, cb(a, "D").getVisibility());
        // No text anywhere in the window may start with "C : ", so the hidden option leaves no
        // label behind.
        assertTrue(AppRun.texts(a.findViewById(R.id.optionC).getRootView()).stream().noneMatch(t -> t.startsWith("C : ")));
        tap(a.findViewById(R.id.tvNext));
        tap(cb(a, "C"));
        assertTrue(cb(a, "C").isSelected());
        assertEquals(SEL, res(cb(a, "C")));
        tap(cb(a, "C"));
        assertEquals(NOR, res(cb(a, "C")));
        // After two taps the toggle option is still enabled and the right counter is unchanged at
        // 0.
        assertTrue(cb(a, "C").isEnabled());
        assertEquals("0", text(a, R.id.update_right));
    }

    private static Activity dati(int type) {
        // Starts the quiz screen for the given category type with an empty title.
        return AppRun.start(DatiActivity.class, new Intent().putExtra("type", type).putExtra("title", ""));
    }

    /**
     * Returns the first question in the set whose text equals what tvQuestion shows, or null if
     * none matches.
     */
    private static QueEntity shown(Activity a, List<QueEntity> set) {
        for (QueEntity q : set) {
            if (q.Question.equals(text(a, R.id.tvQuestion))) return q;
        }
        return null;
    }

    private static ImageView cb(Activity a, String letter) {
        // "ABCD".indexOf maps A to 0 through D to 3, choosing cbA to cbD; any other letter gives
        // -1 and throws ArrayIndexOutOfBoundsException.
        return a.findViewById(new int[]{R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD}["ABCD".indexOf(letter)]);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int res(ImageView v) {
        // Robolectric records which resource a drawable was created from, so the icon's state can
        // be read as a resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void tap(View v) {
        v.performClick();
        // Idles the main looper after the click so any work the click posts finishes before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
