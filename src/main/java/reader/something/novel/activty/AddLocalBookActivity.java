/*
 * Builds a local book entry from three user inputs and saves it. Tapping the cover image or the
 * file label first requests storage permission, then launches either the media picker or
 * CheckFileActivity. Their result callbacks write imgPath and path into the shared bookModel and
 * update the matching views. The save button checks name, file and cover in that order, saves the
 * model, opens BookActivity and closes this screen, and all view access goes through the findView
 * cache.
 */
package reader.something.novel.activty;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaParameter;
import com.quexin.pickmedialib.PickMediaResult;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import reader.something.novel.R;
import reader.something.novel.ViewIds;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.entity.BookModel;
import reader.something.novel.quiz.PermissionUtils;

public final class AddLocalBookActivity extends AdActivity {

    /**
     * Lazily created map from view id to looked-up view; only findView reads or writes it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Filled piece by piece: imgPath by the picker callback, path by the file callback, and name
     * only once every save check passes.
     */
    private BookModel bookModel = new BookModel();
    /**
     * Both launchers are assigned further down in initViewsAndData, after the click listeners that
     * use them, so the listeners only see them on later taps and still skip launching while one is
     * null.
     */
    private ActivityResultLauncher<PickMediaParameter> pickImageLauncher;
    private ActivityResultLauncher<Intent> checkFileLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initViewsAndData() {
        ((QMUITopBarLayout) findView(ViewIds.topbar)).setTitle(
                "书籍添加");

        ((QMUITopBarLayout) findView(ViewIds.topbar)).addRightTextButton(
                "保存", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText inputView = (EditText) findView(ViewIds.inputst);
                Editable text = inputView.getText();
                int missing = 0;
                // Validation stops at the first failure, so only one toast appears: with an empty
                // name nothing else is checked, and with a name but no book file the cover is
                // never checked.
                boolean nameMissing = text == null || text.length() == 0;

                if (nameMissing) {
                    Toast.makeText(AddLocalBookActivity.this, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (bookModel.path == null || bookModel.path.length() == 0) {
                        missing = 1;
                    }

                    if (missing != 0) {
                        Toast.makeText(AddLocalBookActivity.this, "书籍不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (bookModel.imgPath == null || bookModel.imgPath.length() == 0) {
                            missing = 1;
                        }

                        if (missing != 0) {
                            Toast.makeText(AddLocalBookActivity.this, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            AddLocalBookActivity.this.bookModel.name = (
                                    (EditText) findView(ViewIds.inputst)).getText().toString();

                            // The model is saved before BookActivity is started and this screen
                            // finished; the empty Pair array passes no extras.
                            bookModel.save();

                            AnkoInternals.internalStartActivity(AddLocalBookActivity.this, BookActivity.class, new Pair[0]);
                            AddLocalBookActivity.this.finish();
                        }
                    }
                }
            }
        });

        ((QMUITopBarLayout) findView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });

        ((ImageView) findView(ViewIds.imgsj)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {

                        // The picker is launched only from onGranted, after PermissionUtils
                        // handles MANAGE_EXTERNAL_STORAGE.
                        PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {

                                if (pickImageLauncher != null) {
                                    // Requests a single picture, which is why the result callback
                                    // only reads position 0.
                                    PickMediaParameter config = new PickMediaParameter();
                                    config.picture();
                                    config.max(1);
                                    pickImageLauncher.launch(config);
                                }

                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);


                    }
                });
        // AndroidX only accepts registerForActivityResult before the activity is started, so this
        // registration cannot move into a click handler.
        this.pickImageLauncher = this.registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult it) {
                // On success the first picked item's path both loads the preview into the cover
                // ImageView through Glide and becomes bookModel.imgPath, the value the save check
                // requires; an unsuccessful result keeps the earlier cover.
                if (it.isSuccess()) {
                    Glide.with(AddLocalBookActivity.this.activity).load(

                            it.getResultData().get(0).getPath()

                    ).into((ImageView) findView(ViewIds.imgsj));
                    AddLocalBookActivity.this.bookModel.imgPath = it.getResultData().get(0).getPath();
                }

            }
        });

        this.checkFileLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult it) {
                // CheckFileActivity sets RESULT_OK together with the "title" and "path" extras. Any
                // other code leaves the current selection unchanged.
                if (it.getResultCode() == RESULT_OK) {
                    TextView fileNameView = (TextView) findView(ViewIds.wjmtvu);
                    Intent resultData = it.getData();
                    // A missing data Intent clears both the label and bookModel.path, so the save
                    // button then reports that the book is missing.
                    fileNameView.setText(resultData != null ? resultData.getStringExtra("title") : null);
                    bookModel.path = resultData != null ? resultData.getStringExtra("path") : null;
                }

            }
        });

        ((TextView) findView(ViewIds.wjmtvu)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (checkFileLauncher != null) {
                                    // CheckFileActivity answers through the checkFileLauncher
                                    // callback above with the chosen file's title and path.
                                    checkFileLauncher.launch(new Intent(activity, CheckFileActivity.class));
                                }
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);


                    }
                });

        this.showBanners((FrameLayout) this.findView(ViewIds.bannerView), (FrameLayout) this.findView(ViewIds.bannerView2));
    }

    /**
     * Returns the view with the given id, calling findViewById only on a cache miss; for example,
     * the repeated ViewIds.topbar lookups during setup search the hierarchy once. A null result is
     * stored too, but since get then returns null again, such an id is searched on every call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final BookModel getBookModel() {
        return bookModel;
    }

    public final ActivityResultLauncher<Intent> getCheckFileLauncher() {
        return checkFileLauncher;
    }

}
