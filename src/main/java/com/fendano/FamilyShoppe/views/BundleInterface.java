/*
 * Contract for turning an arbitrary data object into an Android Bundle.
 */
package com.fendano.FamilyShoppe.views;

import android.os.Bundle;

public interface BundleInterface {
    Bundle getBundle(Object data);
}
