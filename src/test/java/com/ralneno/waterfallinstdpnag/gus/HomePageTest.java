/*
 * Robolectric tests of the home screen and the exit screen. They cover which activity each home
 * button starts, the runtime request for camera and storage permissions and the dialog that
 * follows a refusal, the share Intent, the privacy-policy web view and the back button. Each test
 * builds a fresh HomePage_InstaDp, and permissions start ungranted unless grant() is called.
 * AdClass's "startOnce1" flag reads true until the home screen stores false.
 */
package com.ralneno.waterfallinstdpnag.gus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private final HomePage_InstaDp home = Robolectric.buildActivity(HomePage_InstaDp.class).setup().get();

    /**
     * Grants both permissions through the shadow application, so a following click starts its
     * screen instead of asking.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Class<?> clickAndNextActivity(int buttonId) throws ClassNotFoundException {
        home.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the oldest Intent started since the last call, so each
        // click is matched to its own screen.
        return Class.forName(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensWithTheBannerHiddenWhenNoAdLoads() {
        // No ad is served in the test, so the banner container is expected to be hidden from the
        // start.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void selectDpAndMyCreationOpenTheirScreensOncePermitted() throws Exception {
        grant();
        assertEquals(About_InstaDp.class, clickAndNextActivity(R.id.selectdp));
        // Opening the photo choice through Select DP stores false under "startOnce1", where an
        // unset flag reads true.
        assertFalse(new AdClass().sharedPreferenceReturningBoolean(home, "startOnce1"));
        assertEquals(Mycreation_insta.class, clickAndNextActivity(R.id.mycreation));
        assertEquals(Preview_InstaDp.class, clickAndNextActivity(R.id.preview));
    }

    @Test
    public void withoutPermissionsSelectDpAsksForBoth() {
        home.findViewById(R.id.selectdp).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // With nothing granted, the click asks for both permissions, in this order, under request
        // code 200.
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void aDeniedAnswerOffersTheSettingsPageOrCancel() {
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial in either position brings up the dialog: first storage is refused, later the
        // camera.
        home.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work that the click queued on the main thread before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens this app's page in the system settings, addressed by a
        // "package:" Uri.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ralneno.waterfallinstdpnag.gus", settings.getDataString());
    }

    @Test
    public void shareAppSharesTheStoreLink() {
        home.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the link is pinned: the store path and this app's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.ralneno.waterfallinstdpnag.gus"));
    }

    @Test
    public void privacyPolicyShowsThePageAndBackHidesIt() {
        home.findViewById(R.id.privacy).performClick();
        assertEquals(View.VISIBLE, home.webView.getVisibility());
        assertEquals("https://policy-site.example/privacy", shadowOf(home.webView).getLastLoadedUrl());
        // Back first hides the policy page, leaving it INVISIBLE, and doesn't close the home
        // screen.
        home.onBackPressed();
        assertEquals(View.INVISIBLE, home.webView.getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backGoesToThePhotoChoiceUntilSelectDpWasUsedThenToExit() throws Exception {
        grant();
        home.onBackPressed();
        // While "startOnce1" is still true, back opens the photo choice and clears the flag; the
        // next back goes to the exit screen.
        assertEquals(About_InstaDp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new AdClass().sharedPreferenceReturningBoolean(home, "startOnce1"));
        home.onBackPressed();
        assertEquals(Exit_InstaDp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitYesClosesTheAppAndNoReturns() {
        // Each button is tried on its own instance, since a finishing activity can't be reused.
        // Yes calls finishAffinity and No calls finish, and both leave the screen finishing.
        Activity exit = Robolectric.buildActivity(Exit_InstaDp.class).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        Activity exit2 = Robolectric.buildActivity(Exit_InstaDp.class).setup().get();
        exit2.findViewById(R.id.yes).performClick();
        assertTrue(exit2.isFinishing());
    }
}
