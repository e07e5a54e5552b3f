// Stand-in for ActiveAndroid's SQLiteUtils: raw SQL on the model's database; a SELECT gives an ArrayList of models,
// a DELETE is executed.
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, String[] selectionArgs) {
        ArrayList<T> models = new ArrayList<>();
        if (sql.trim().regionMatches(true, 0, "DELETE", 0, 6)) {
            ActiveAndroid.getDatabase(type).execSQL(sql, selectionArgs);
            return models;
        }
        Cursor cursor = ActiveAndroid.getDatabase(type).rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                // A new model for every row, whereas ActiveAndroid reuses the instance it has
                // cached for that row's id.
                T model = (T) type.getConstructor().newInstance();
                model.loadFromCursor(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return models;
    }
}
