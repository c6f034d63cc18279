// Stand-in for LitePal's model base class: save() inserts the model's simple fields as a new row
// and fills its id field with the row id.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * This always inserts a new row, even for a model saved before, while LitePal's save updates
     * the existing row of a model that already has an id.
     */
    public boolean save() {
        String table = LitePal.ensureTable(getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.columnFields(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                    continue;
                }
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                }
            }
            long rowId = LitePal.database().insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(this, rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
