// Stand-in for the ad service (Google Mobile Ads SDK), which no registry here serves; see README.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
