// Stand-in for ActiveAndroid's From: the WHERE (values bound as strings), GROUP BY, ORDER BY and LIMIT parts of a
// Select or Delete, and running it.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private String[] mArgs = new String[0];
    private String mGroupBy;
    private String mOrderBy;
    private int mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = limit;
        return this;
    }

    /**
     * The matching rows as an ArrayList; a Delete deletes them and returns null.
     */
    public <T extends Model> List<T> execute() {
        String table = mType.getAnnotation(Table.class).name();
        if (mDelete) {
            ActiveAndroid.getDatabase(mType).delete(table, mWhere, mArgs);
            return null;
        }
        return SQLiteUtils.rawQuery(mType, "SELECT * FROM " + table + (mWhere == null ? "" : " WHERE " + mWhere)
                + (mGroupBy == null ? "" : " GROUP BY " + mGroupBy) + (mOrderBy == null ? "" : " ORDER BY " + mOrderBy)
                + (mLimit > 0 ? " LIMIT " + mLimit : ""), mArgs);
    }

    /**
     * The first matching row, or null.
     */
    public <T extends Model> T executeSingle() {
        mLimit = 1;
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }
}
