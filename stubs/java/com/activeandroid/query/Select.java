// Stand-in for ActiveAndroid's Select: "new Select().from(Model.class)" starts a SELECT * on the model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
