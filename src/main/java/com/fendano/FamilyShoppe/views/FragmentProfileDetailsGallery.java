/*
 * Shows one gallery image from a path or URL and, when it is tapped, opens a product listing for a
 * category read from the image's file name. The static factory packs the path into the arguments
 * bundle. onCreateView reads the path back, derives the category key from the last path segment,
 * loads the image with Picasso and attaches the click handler. The click handler reads the key
 * from the categoryKey field, so onCreateView must run before any tap.
 */
package com.fendano.FamilyShoppe.views;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentProfileDetailsGallery extends Fragment {
    /**
     * Host activity, cast in onCreate; it serves as the Picasso context and performs the fragment
     * transaction on tap.
     */
    MainActivity mainActivity;
    String categoryKey="";

    /**
     * Stores the path under "fileUrl" and the float under "scale", then lets Fragment.instantiate
     * build the fragment with that bundle.
     */
    public static Fragment newInstance(MainActivity context, String filePath, float position) {
        Bundle args = new Bundle();
        args.putString("fileUrl", filePath);
        args.putFloat("scale", position);
        return FragmentProfileDetailsGallery
                .instantiate(context, FragmentProfileDetailsGallery.class.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is built.
        if (container == null)
            return null;
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_pager_image, container, false);
        String fileUrl = getArguments().getString("fileUrl");
        ImageView imageView = (ImageView) layout.findViewById(R.id.item_pager_image_imageview);
        Utility.debugger("Android mPath original..." + fileUrl);
        // The last path segment must contain a '+', and the text before it becomes the category
        // key. For example, "/images/12+banner.jpg" gives mPath "12+banner.jpg" and categoryKey
        // "12".
        String mPath = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        Utility.debugger("Android mPath new..." + fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
        categoryKey = mPath.substring(0, mPath.indexOf("+"));
        Utility.debugger("Android mPath id..." + categoryKey);
        Uri path = Uri.fromFile(new File(fileUrl.replaceAll(" ", "%20")));
        try {
            // Strings that start with "http" go to Picasso as URLs. Anything else is loaded
            // through the file Uri built above.
            if (fileUrl.startsWith("http")) {
                Picasso.with(mainActivity).load(fileUrl).placeholder(R.drawable.bg_placeholder).into(imageView);
            } else {
                Picasso.with(mainActivity).load(path).placeholder(R.drawable.bg_placeholder).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A key of "0" leaves the tap with no effect. Any other key opens
                // FragmentProductListing filtered by that category, with empty product name and
                // key, and adds it to the back stack.
                if(!categoryKey.equalsIgnoreCase("0")){
                    Fragment fragment = new FragmentProductListing();
                    Bundle args = new Bundle();
                    args.putString(Tags.PRODUCT_NAME, "");
                    args.putString(Tags.PRODUCT_KEY, "");
                    args.putString(Tags.CATEGORY_KEY, categoryKey);
                    args.putBoolean("FROM_SEARCH", false);
                    fragment.setArguments(args);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentProductListing.class.getName());
                }
            }
        });
        return layout;
    }

}
