/*
 * Robolectric tests for local books: the add-book form and its checks, the storage-permission
 * path, the .txt file chooser, the shelf and the paged reader. Books are saved and read back
 * through LitePal, and the file chooser and cover picker are answered with faked activity results.
 * Each test suppresses ads and gives Robolectric an external storage directory to use as the
 * device storage. The reader test follows page turns through touch events and the messages logged
 * under tag "8899".
 */
package reader.something.novel.activty;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurmemet.readbook.widget.NurReaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import reader.something.novel.AppRun;
import reader.something.novel.R;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.entity.BookModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: adding a local book, choosing its file, the shelf and the reader. */
@RunWith(RobolectricTestRunner.class)
public class LocalBookTest {
    /**
     * Text of the control that opens the file chooser.
     */
    private static final String CHOOSE = "点击选择书籍文件";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig.adsSuppressed = true;
        // Registers an external storage directory with Robolectric, so storage paths resolve
        // during the test.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void addBookChecksNameFileCoverThenSavesAndOpensShelf() {
        AddLocalBookActivity add = AppRun.start(AddLocalBookActivity.class, new Intent());
        View decor = add.getWindow().getDecorView();
        // Each save reports only the first missing piece, in order: name, then book file, then
        // cover.
        save(decor, "书籍名称不能为空");
        ((EditText) add.findViewById(R.id.inputst)).setText("三体");
        save(decor, "书籍不能为空");
        AppRun.click(decor, CHOOSE);
        Intent file = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CheckFileActivity.class.getName(), file.getComponent().getClassName());
        // Fakes CheckFileActivity's answer with a title and a path, the same extras that
        // checkFileListsTxtFilesAndHandsBackTheChosenOne shows it returning.
        shadowOf(add).receiveResult(file, Activity.RESULT_OK,
                new Intent().putExtra("title", "三体.txt").putExtra("path", "/sdcard/三体.txt"));
        assertNotNull(AppRun.find(decor, "三体.txt"));
        save(decor, "书籍封面不能为空");
        add.findViewById(R.id.imgsj).performClick();
        Intent image = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, image.getAction());
        // The cover comes back as a file URI, and the book stores its path, /sdcard/c.jpg.
        shadowOf(add).receiveResult(image, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/c.jpg")));

        AppRun.click(decor, "保存");
        // A complete save finishes the form and opens the shelf, BookActivity.
        assertTrue(add.isFinishing());
        assertEquals(BookActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // Reads the books ordered by id, so get(0) is the earliest saved.
        BookModel saved = LitePal.order("id").find(BookModel.class).get(0);
        // The three fields are joined with spaces to compare them in one assertion.
        assertEquals("三体 /sdcard/三体.txt /sdcard/c.jpg", saved.name + " " + saved.path + " " + saved.imgPath);
    }

    @Test
    public void storageRefusalAsksSettingsThenIsRememberedUntilGranted() {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // MODE_ERRORED on the all-files-access operation makes storage access count as not
        // granted.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        AddLocalBookActivity add = AppRun.start(AddLocalBookActivity.class, new Intent());
        View decor = add.getWindow().getDecorView();
        AppRun.click(decor, CHOOSE);
        Intent settings = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Coming back cancelled from settings raises a dialog; answering yes sends the user to
        // settings again with request code 1025.
        shadowOf(add).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppRun.click(AppRun.latestDialog().getWindow().getDecorView(), "是");
        IntentForResult again = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1025, again.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, again.intent.getAction());

        // After that, the refusal is remembered: tapping choose again only shows a toast and
        // starts nothing.
        AppRun.click(decor, CHOOSE);
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());

        // Once access is allowed, the same tap opens the file chooser.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        AppRun.click(decor, CHOOSE);
        assertEquals(CheckFileActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void checkFileListsTxtFilesAndHandsBackTheChosenOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A .txt file two folders deep must be listed, while a .jpg at the storage root must not
        // be.
        File book = write(new File(root, "novels/old/旧书.txt"), "x");
        write(new File(root, "封面.jpg"), "x");
        CheckFileActivity check = AppRun.start(CheckFileActivity.class, new Intent());
        View decor = check.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.find(decor, "旧书.txt") != null);
        assertNull(AppRun.find(decor, "封面.jpg"));
        // item() takes the title's parent view, the row that handles the click.
        item(decor, "旧书.txt").performClick();
        assertTrue(check.isFinishing());
        // Picking a file ends the chooser with RESULT_OK, returning the file name as title and its
        // full path.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        Intent result = shadowOf(check).getResultIntent();
        assertEquals("旧书.txt", result.getStringExtra("title"));
        assertEquals(book.getPath(), result.getStringExtra("path"));
    }

    @Test
    public void shelfShowsNewestFirstOpensReaderAndDeletes() throws Exception {
        // Saved in this order, "新书" has the higher id; the shelf must still list it before "旧书".
        book("旧书", "/sdcard/old.txt");
        book("新书", "/sdcard/new.txt");
        BookActivity shelf = AppRun.start(BookActivity.class, new Intent());
        View decor = shelf.getWindow().getDecorView();
        RecyclerView list = shelf.findViewById(R.id.list);
        // The shelf is a grid of three columns.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        AppRun.waitFor(() -> AppRun.find(decor, "旧书") != null);
        List<String> texts = AppRun.texts(decor);
        assertTrue(texts.indexOf("新书") < texts.indexOf("旧书"));

        // Tapping a book opens TurnBookActivity with that book's path.
        item(decor, "旧书").performClick();
        Intent read = shadowOf(shelf).getNextStartedActivity();
        assertEquals(TurnBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("/sdcard/old.txt", read.getStringExtra("path"));

        // A long press offers deletion, which removes the book from the database and from the
        // list.
        item(decor, "旧书").performLongClick();
        AppRun.click(AppRun.latestDialog().getWindow().getDecorView(), "删除");
        List<BookModel> left = LitePal.order("id").find(BookModel.class);
        assertEquals(1, left.size());
        assertEquals("新书", left.get(0).name);
        AppRun.waitFor(() -> AppRun.find(list, "旧书") == null);
        assertEquals(List.of("新书"), AppRun.texts(list));
    }

    @Test
    public void readerShowsTheFilePageByPageAndTurnsOnTaps() throws Exception {
        // 200 short lines give more text than one page holds, so there is a second page to turn
        // to.
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 200; i++) {
            text.append("第").append(i).append("行\n");
        }
        File file = write(new File(app.getFilesDir(), "book.txt"), text.toString());
        // A bare host activity is enough for TurnBookActivity.start to launch from.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        TurnBookActivity.start(host, "我的书", file.getPath(), 7L);
        TurnBookActivity reader = (TurnBookActivity) AppRun.next(host);
        View decor = reader.getWindow().getDecorView();
        NurReaderView view = reader.findViewById(R.id.nurReaderView);
        // Pages can only be laid out once the view has a size, so the test waits for a non-zero
        // height.
        AppRun.waitFor(() -> view.getHeight() > 0);
        assertNotNull(AppRun.find(decor, "我的书"));
        String first = view.getPageText();
        assertTrue(first.startsWith("第1行\n"));

        // A tap at the right edge (width - 1 stays inside the view) turns forward, and a tap near
        // the left edge at x = 1 turns back.
        tap(view, view.getWidth() - 1);
        assertEquals(1, view.getCurrentPage());
        // Page 0's text followed by page 1's text must be a prefix of the file, so pages follow
        // each other with no gap or overlap.
        assertTrue(text.toString().startsWith(first + view.getPageText()));
        assertEquals("onChange: 1", lastLog());
        tap(view, 1);
        assertEquals(0, view.getCurrentPage());
        assertEquals("onChange: 0", lastLog());
    }

    private static void save(View decor, String toast) {
        AppRun.click(decor, "保存");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the parent of the view showing the title; AppRun.find returning null makes this
     * throw NullPointerException.
     */
    private static View item(View decor, String title) {
        return (View) AppRun.find(decor, title).getParent();
    }

    private static void book(String name, String path) {
        BookModel model = new BookModel();
        model.name = name;
        model.path = path;
        model.save();
    }

    private static File write(File file, String text) throws Exception {
        // Creates any missing parent folders so nested paths such as novels/old can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void tap(View view, float x) {
        // A down and an up at the same time and point, at height 10, make a single tap at x.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static String lastLog() {
        // Returns the newest message under tag "8899"; with no messages, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("8899");
        return logs.get(logs.size() - 1).msg;
    }
}
