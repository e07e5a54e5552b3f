// Stand-in for ActiveAndroid's Delete: "new Delete().from(Model.class)" starts a DELETE on the model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
