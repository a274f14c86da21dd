// Stand-in for the ad service (Google Mobile Ads SDK), which no registry here serves; see README.
package com.google.android.gms.ads;

public class LoadAdError {
}
