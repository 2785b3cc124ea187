package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not served: no network and no ad
 * content. Offline every load ends in no fill; a test may set fill to make its loads fill.
 */
public final class StandIn {
    public static boolean fill;

    /** Answers a load on the main looper, to the listener that the ad holds by then. */
    static void answer(final Ad ad, final Supplier<? extends AdListener> listener, final Runnable onFill) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled && onFill != null) onFill.run();
            AdListener l = listener.get();
            if (l == null) return;
            if (filled) l.onAdLoaded(ad);
            else l.onError(ad, new AdError());
        });
    }
}
