package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (org.litepal.crud): save inserts a new row or updates the row
 * the object came from, delete removes it.
 */
public class LitePalSupport {
    public transient long id;

    public boolean save() {
        if (id > 0) {
            LitePal.table(getClass()).update(LitePal.tableName(getClass()), LitePal.values(this), "id=?", new String[]{String.valueOf(id)});
        } else {
            id = LitePal.table(getClass()).insert(LitePal.tableName(getClass()), null, LitePal.values(this));
        }
        return id > 0;
    }

    public int delete() {
        if (id <= 0) {
            return 0;
        }
        int rows = LitePal.table(getClass()).delete(LitePal.tableName(getClass()), "id=?", new String[]{String.valueOf(id)});
        id = 0;
        return rows;
    }
}
