package com.fendano.FamilyShoppe.comman.utils.ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Shows list items of descriptions as bullet lines (Html.fromHtml passes the tags it does not handle itself).
 */
public class MyTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the opening tag adds text: a new line and a bullet before each item. All other tags
        // are left alone.
        if (opening && tag.equalsIgnoreCase("li")) {
            output.append("\n\u2022 ");
        }
    }
}
