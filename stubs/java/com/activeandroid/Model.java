// Stand-in for ActiveAndroid's Model: one row of the table named by @Table, one column per public @Column field
// (String as TEXT, int and boolean as INTEGER, boolean stored 0/1), plus the "Id" key.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;

public abstract class Model {

    private Long mId;

    /**
     * Inserts the row, or updates it once it has an id.
     */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(column.name(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(column.name(), (Integer) value);
                } else {
                    values.put(column.name(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = getClass().getAnnotation(Table.class).name();
        if (mId == null) {
            mId = ActiveAndroid.getDatabase(getClass()).insert(table, null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(table, values, "Id = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    /**
     * Fills the @Column fields from the cursor's columns of the same name (any case).
     */
    public final void loadFromCursor(Cursor cursor) {
        try {
            for (Field field : getClass().getFields()) {
                Column column = field.getAnnotation(Column.class);
                int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                if (index < 0) {
                    continue;
                }
                if (field.getType() == int.class) {
                    field.setInt(this, cursor.getInt(index));
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(this, cursor.getInt(index) != 0);
                } else {
                    field.set(this, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        int index = cursor.getColumnIndex("Id");
        if (index >= 0) {
            mId = cursor.getLong(index);
        }
    }
}
