package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for the Facebook banner: an empty view of the banner's height; see StandIn. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        StandIn.answer(this, () -> listener, null);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        Log.d("FacebookAds", "banner destroyed");
    }

    /** Holds no ad content, so it wraps to its minimum size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
