// Stand-in for the ad network's interstitial, with no ad network behind it: a load reports loaded
// on the main looper, and a show is logged under the tag "InterstitialAd" and reports closed. Only
// a test's own call to failNextLoad makes the next load report a network error instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private static boolean failNextLoad;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public static void failNextLoad() {
        failNextLoad = true;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "load " + adUnitId + " for test devices " + request.testDevices);
        final boolean fail = failNextLoad;
        failNextLoad = false;
        handler.post(new Runnable() {
            public void run() {
                if (fail) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(2);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "show " + adUnitId);
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
