/*
 * Renders a leaf category in the tree as an indented text row. Tapping it opens a product listing
 * through MainActivity.addFragment, passing an empty product key, the category name and the
 * category id as fragment arguments.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.views.FragmentProductListing;
import com.fendano.FamilyShoppe.vos.CategoryVO;
import com.unnamed.b.atv.model.TreeNode;

public class ProfileHolder extends IconTreeItemHolder {
    private final int mIntLevel;
    private final CategoryVO mCategoryVO;

    public ProfileHolder(Context context, String level, CategoryVO categoryVO) {
        super(context);
        // The level must be a numeric string, or parseInt throws while the holder is built.
        mIntLevel = Integer.parseInt(level);
        mCategoryVO = categoryVO;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        View mTextView = super.createNodeView(node, value);
        // Only the left padding scales with the level, so level 3 gives 36 dp from the base 12 dp
        // while the other sides stay at 12 dp.
        mTextView.setPadding(mIntLevel * mTextView.getPaddingLeft(), mTextView.getPaddingTop(), mTextView.getPaddingRight(), mTextView.getPaddingBottom());
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentProductListing fragment = new FragmentProductListing();
                Bundle bundle = new Bundle();
                bundle.putString(Tags.PRODUCT_KEY, "");
                bundle.putString(Tags.PRODUCT_NAME, mCategoryVO.getStringCategoryName());
                bundle.putString(Tags.CATEGORY_KEY, mCategoryVO.getStringCategoryId());
                fragment.setArguments(bundle);
                ((MainActivity) context).addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
            }
        });
        return mTextView;
    }
}
