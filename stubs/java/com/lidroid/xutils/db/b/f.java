/*
 * Stand-in for xUtils 2's Selector (obfuscated name com.lidroid.xutils.db.b.f): a query on one
 * stored class with where/and conditions, an order and a limit. Values stay bind arguments.
 */
package com.lidroid.xutils.db.b;

import java.util.ArrayList;
import java.util.List;

public class f {
    final Class<?> type;
    final StringBuilder where = new StringBuilder();
    final List<String> args = new ArrayList<>();
    String orderBy;
    int limit = -1;

    private f(Class<?> type) {
        this.type = type;
    }

    /** from */
    public static f a(Class<?> type) {
        return new f(type);
    }

    /** where */
    public f a(String column, String op, Object value) {
        where.setLength(0);
        args.clear();
        return b(column, op, value);
    }

    /** and */
    public f b(String column, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        return this;
    }

    /** orderBy */
    public f a(String column, boolean desc) {
        orderBy = '"' + column + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    /** limit */
    public f a(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getType() {
        return type;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit < 0 ? null : String.valueOf(limit);
    }
}
