// Stand-in for the Google Mobile Ads banner, which no registry here serves and which is not
// rebuilt: an empty view that the layout can hold; loadAd asks for no ad and shows none.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
