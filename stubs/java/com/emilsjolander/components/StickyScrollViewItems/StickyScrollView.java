// Stand-in for emilsjolander's StickyScrollView (not served by any registry): a plain ScrollView, the only part the app uses.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Views tagged sticky scroll away here, unlike the library's view, which pins them at the top.
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
