/*
 * Lets the user pick a .txt file from external storage and returns it to the caller. Setup shows a
 * progress dialog and starts a background thread that walks the storage root recursively into the
 * documents list. When the walk ends, the list is handed to the adapter on the UI thread and the
 * dialog is dismissed. Tapping a row puts its title and path into the result Intent and closes the
 * screen.
 */
package reader.something.novel.activty;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import reader.something.novel.R;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.adapter.DocumentAdapter;
import reader.something.novel.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    private DocumentAdapter fileAdapter;

    private File rootDirectory;
    /**
     * Written only by the background walk and read by updateList after the walk has finished,
     * through runOnUiThread.
     */
    private List<DocumentModel> documents;
    /**
     * Passed to collectDocuments as maxNesting, which forwards it unchanged to each recursive call
     * and stores it in every DocumentModel.
     */
    private int maxDepth = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initViewsAndData() {


        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        topBar.setTitle("书籍");
        this.showBanners(bannerView, bannerView2);

        documents = new ArrayList<>();
        fileAdapter = new DocumentAdapter();

        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(fileAdapter);
        fileAdapter.setEmptyView(R.layout.empty);

        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DocumentModel documentModel = (DocumentModel) adapter.getItem(position);
                Intent bundle = new Intent();
                bundle.putExtra("title", documentModel.getTitle());
                bundle.putExtra("path", documentModel.getPath());
                // AddLocalBookActivity accepts the result only with RESULT_OK, and it reads exactly
                // these two extras.
                setResult(RESULT_OK, bundle);
                finish();
            }
        });

        rootDirectory = Environment.getExternalStorageDirectory();
        Environment.getExternalStorageDirectory();
        // 在后台线程扫描文件
        showProgressDialog("");
        new Thread(() -> {
            loadFiles();
        }).start();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void loadFiles() {
        collectDocuments(this.rootDirectory, "txt", this.maxDepth);
        this.runOnUiThread(() -> updateList());
    }

    /**
     * Depth-first walk: each subdirectory is fully searched before later siblings, and a file is
     * kept when its name ends with "." plus the extension, so with "txt" book.txt matches but
     * book.TXT and booktxt do not. listFiles returns null for unreadable directories, which are
     * then skipped.
     */
    private void collectDocuments(File directory, String extension, int maxNesting) {
        File[] files = directory.listFiles();
        if (files != null) {

            for (File file : files) {
                if (file.isDirectory()) {
                    collectDocuments(file, extension, maxNesting);
                } else {
                    if (file.getName().endsWith("." + extension)) {
                        this.documents.add(
                                new DocumentModel(
                                        file.getName(),
                                        file.getPath(),
                                        maxNesting)
                        );
                    }
                }
            }

        }
    }

    /**
     * setList replaces the adapter's data with documents; an empty list shows the empty layout set
     * during setup.
     */
    private void updateList() {
        fileAdapter.setList(this.documents);
        dismissProgressDialog();
    }


}
