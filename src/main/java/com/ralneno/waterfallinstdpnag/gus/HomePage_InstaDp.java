/*
 * Acts as the app's home screen. It initializes the mobile ads SDK, loads a native banner into
 * R.id.adView, and routes buttons to the frame picker flow, saved creations, preview, app sharing
 * and a privacy page shown in an in-layout WebView. The picker and creations buttons are gated by
 * checkPermission, which needs both camera and external storage. If either is missing,
 * requestPermission asks for both, and onRequestPermissionsResult offers a settings dialog when
 * either is refused. Once the WebView is hidden, the "startOnce1" flag read through AdClass
 * decides whether back reopens the picker or goes to Exit_InstaDp.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HomePage_InstaDp extends Activity {
    WebView webView;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_instadp);
        webView = findViewById(R.id.webview);


        // The completion callback is empty, and the banner request below is issued right away
        // without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerIntegrations().nativeAdMobCalled(HomePage_InstaDp.this, NativeBannerIntegrations.ad_Banner_unit_1, R.id.adView, R.layout.native_medium_banner, true);

        findViewById(R.id.selectdp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    moveToSelectImage();
                } else {
                    requestPermission();
                }
            }
        });

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    startActivity(new Intent(getApplicationContext(), Mycreation_insta.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    requestPermission();
                }
            }
        });

        findViewById(R.id.shareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Preview_InstaDp.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.setVisibility(View.VISIBLE);
                // The WebView stays visible over the screen until back is pressed, which hides it
                // before any other back handling.
                webView.loadUrl("https://policy-site.example/privacy");
            }
        });
    }

    public void share() {

        String mimeType = "text/plain";
        // The shared text appends a store listing address built from this app's package name.
        String title = "Via", notice = " Enjoy & Share this Application \n \n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this).setText(notice).setType(mimeType).setChooserTitle(title);

        builder.startChooser();
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both permissions must be granted, and either one missing returns false.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Results come back in this order, so grantResults index 0 is camera and index 1 is
        // storage.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty array means the request was interrupted, and in that case no dialog is
                // shown.
                if (grantResults.length > 0) {

                    boolean camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!camera || !storage) {
                        // Runtime permissions exist from API 23, so the settings dialog is only
                        // offered on those versions.
                        if (Build.VERSION.SDK_INT >= 23) {
                            showSettingsDialog();
                        }
                    }
                }
                break;
        }
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("You need to allow the permissions.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        // Opens this app's system details page, where the user can grant the permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void moveToSelectImage() {
        // Clears "startOnce1" before leaving, so the next back press here goes to the exit screen
        // unless the flag is set true again.
        new AdClass().sharedPreferenceAcceptingBoolean(HomePage_InstaDp.this, "startOnce1", false);
        startActivity(new Intent(getApplicationContext(), About_InstaDp.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onBackPressed() {
        // Back first closes the privacy WebView, so a press while it is open never leaves the
        // screen.
        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.INVISIBLE);
        } else {
            // When the flag is true, back re-enters the picker through the same permission gate as
            // the select button.
            if (new AdClass().sharedPreferenceReturningBoolean(HomePage_InstaDp.this, "startOnce1")) {

                if (checkPermission()) {
                    moveToSelectImage();
                } else {
                    requestPermission();
                }
            } else {
                startActivity(new Intent(getApplicationContext(), Exit_InstaDp.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
    }
}
