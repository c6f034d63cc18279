// Stand-in for LitePal's entry point: keeps the models in an SQLite file of the app, one table per
// model class, named after the class in lower case.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        // A new application (one per Robolectric test) opens its own database, not the last one's.
        helper = null;
    }

    /** Starts a query sorted by the given SQL order, e.g. "id desc". */
    public static Query order(String order) {
        return new Query(order);
    }

    /** Removes the row with this id; returns the number of rows removed. */
    public static int delete(Class<?> modelClass, long id) {
        String table = ensureTable(modelClass);
        return database().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    public static class Query {
        private final String order;

        Query(String order) {
            this.order = order;
        }

        /** Every row of the model's table, each in a new instance filled by field name. */
        public <T> List<T> find(Class<T> modelClass) {
            String table = ensureTable(modelClass);
            List<T> result = new ArrayList<>();
            Cursor cursor = database().query(table, null, null, null, null, null, order);
            try {
                List<Field> fields = columnFields(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            field.set(model, readValue(cursor, index, field.getType()));
                        }
                    }
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    /** The app's LitePal database, opened on first use. */
    public static synchronized SQLiteDatabase database() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made on first use of each model.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Creates the model's table if missing and adds columns for fields it lacks. */
    public static String ensureTable(Class<?> modelClass) {
        String table = tableName(modelClass);
        SQLiteDatabase db = database();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field field : columnFields(modelClass)) {
            if (!columns.contains(field.getName().toLowerCase(Locale.ROOT))) {
                String type = field.getType() == String.class ? "TEXT" : "INTEGER";
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + type);
            }
        }
        return table;
    }

    /** The non-static fields of simple types, from the model class up to LitePalSupport. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || !isSimple(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isSimple(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            // Primitive fields keep their zero value.
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == boolean.class) return false;
            return null;
        }
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        return cursor.getInt(index) != 0;
    }
}
