/*
 * Thrown by fillViewWithAdapter when the scroll view has no child.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

public class ZeroChildException extends Exception {

    public ZeroChildException(String errorMessage) {
        super(errorMessage);
    }
}
