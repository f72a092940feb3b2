/*
 * Renders an expandable category header in the tree. The base text view goes into a horizontal row
 * indented by the node's level, with an arrow on the right that toggle flips between down and up.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendano.FamilyShoppe.vos.CategoryVO;
import com.unnamed.b.atv.model.TreeNode;

public class HeaderHolder extends IconTreeItemHolder {
    private final int mIntLevel;
    private ImageView mImageViewArrow;

    public HeaderHolder(Context context, String level, CategoryVO categoryVO) {
        super(context);
        // The level must be a plain integer string, or parseInt throws while the holder is built.
        mIntLevel = Integer.parseInt(level);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        View mTextView = super.createNodeView(node, value);
        LinearLayout mLinearLayout = new LinearLayout(context);
        // The indent is level times the text's own left padding, so level 2 gives 24 dp from the
        // base 12 dp.
        mLinearLayout.setPadding(mIntLevel * mTextView.getPaddingLeft(), 0, mTextView.getPaddingRight(), 0);
        mLinearLayout.addView(mTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mImageViewArrow = new ImageView(context);
        mImageViewArrow.setImageResource(android.R.drawable.arrow_down_float);
        mLinearLayout.addView(mImageViewArrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return mLinearLayout;
    }

    @Override
    public void toggle(boolean active) {
        // This needs createNodeView to have run first, because the arrow view is only created
        // there.
        mImageViewArrow.setImageResource(active ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }
}
