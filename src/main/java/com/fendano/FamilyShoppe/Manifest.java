/*
 * Holds the app's custom permission name as a single compile-time String constant.
 */
package com.fendano.FamilyShoppe;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.fendano.FamilyShoppe.permission.C2D_MESSAGE";
    }
}
