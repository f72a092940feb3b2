/*
 * A string list whose toString wraps each item in single quotes and joins them with commas, so a
 * and b give 'a','b' and an empty list gives no text.
 */
package com.fendano.FamilyShoppe.comman.utils;

import java.util.ArrayList;

public class CustomArrayList extends ArrayList<String> {

    @Override
    public String toString() {
        StringBuilder ids = new StringBuilder();
        for (String id : this) {
            if (ids.length() > 0)
                ids.append(",");
            ids.append("'").append(id).append("'");
        }
        return ids.toString();
    }
}
