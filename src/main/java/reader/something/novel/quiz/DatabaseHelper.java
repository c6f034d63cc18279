/*
 * Reads rows from a bundled SQLite database, which it copies out of the app's assets into the
 * databases folder on first use. Both static queries go through openDatabase. Each one turns its
 * table's rows into DataModel objects and closes the cursor and database before returning. If the
 * copy fails, openDatabase deletes the partial file and returns null.
 */
package reader.something.novel.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import reader.something.novel.App;
import reader.something.novel.entity.DataModel;

public class DatabaseHelper {
    /**
     * Maps the xsmodel columns image, content and name onto a DataModel's img, content and title.
     */
    public static List<DataModel> getLimitedDataModels(int count) {
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from xsmodel limit 0,'" + count + "'", null);
        List<DataModel> dataModels = new ArrayList<>();
        // An empty result makes moveToFirst false, so the method returns an empty list.
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.img = cursor.getString(cursor.getColumnIndex("image"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModels.add(dataModel);
            }while (cursor.moveToNext());
        }
        // The cursor is closed before its database, and both are closed on every successful call.
        cursor.close();
        db.close();
        return dataModels;
    }
    /**
     * Maps the bookmodel columns img, content and title onto DataModel; unlike the other query,
     * the column names match the fields.
     */
    public static List<DataModel> getBookmarkModels() {
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from bookmodel", null);
        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
                dataModels.add(dataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModels;
    }
    public SQLiteDatabase openDatabase(Context context) {
        // Takes the parent folder of the app's standard path for data.db and rebuilds the file
        // path inside it.
        String pathStr = context.getDatabasePath("data.db").getParent();
        String databaseFileName = pathStr + "/" + "data.db";//要保存的数据库名称
        File dbFile = new File(databaseFileName);
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {//数据库不存在的时候
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // The mkdir result is only logged; the copy is tried either way, and if the folder is
            // still missing, opening the output stream throws and the catch below handles it.
            Boolean isFileSuccess = pathFile.mkdir();
            if (isFileSuccess) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            // The try-with-resources closes both streams even if the copy fails.
            try (InputStream is = context.getAssets().open("data.db");
                 FileOutputStream fos = new FileOutputStream(dbFile)) {
                Log.i("test", is + "");
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // count bytes actually read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next call copies again.
                dbFile.delete();
                return null;
            }
            // Calls itself again, which now finds the copied file and opens it through the first
            // branch.
            return openDatabase(context);
        }
    }
}
