/*
 * Builds an AdLoader for one native ad and starts an asynchronous request, leaving the container
 * as it is until a callback runs. On success the layout is inflated, its headline is filled from
 * the ad, and it replaces the container's children. On failure the container is hidden.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Requests a native ad and shows its headline in a container of the calling screen.
 */
public class NativeBannerIntegrations {
    /** Google's sample native ad unit, which serves only test ads. */
    public static String ad_Banner_unit_1 = "ca-app-pub-3940256099942544/2247696110";

    public void nativeAdMobCalled(final Activity activity, String adUnitId, int containerId, final int layoutId, boolean flag) {
        final ViewGroup container = activity.findViewById(containerId);
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                View adView = activity.getLayoutInflater().inflate(layoutId, container, false);
                ((TextView) adView.findViewById(R.id.headline)).setText(nativeAd.getHeadline());
                // Clearing first makes a later load replace the shown ad instead of adding a
                // second one.
                container.removeAllViews();
                container.addView(adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hiding the container keeps an empty slot off the screen when no ad is served.
                container.setVisibility(View.GONE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
