/*
 * Plain View; real banner extends ViewGroup.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ads SDK's banner view: a blank view that loads no ad. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the requested ad; the stand-in has none, so the banner stays blank. */
    public void loadAd(AdRequest request) {
    }
}
