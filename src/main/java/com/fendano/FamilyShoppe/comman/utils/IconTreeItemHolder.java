/*
 * Base tree-node holder that turns a node's IconTreeItem into a single TextView, centred
 * vertically with 12 dp padding on every side. The header and category holders build on this view
 * and read its padding to indent by level.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView mTextView = new TextView(context);
        mTextView.setText(value.text);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setPadding(padding, padding, padding, padding);
        return mTextView;
    }

    /**
     * Carries only the label text shown for a node.
     */
    public static class IconTreeItem {
        public String text;

        public IconTreeItem(String text) {
            this.text = text;
        }
    }
}
