/*
 * Robolectric tests that drive the home screen against the stub server. Each test builds
 * MainActivity, mostly through home(), clicks its controls and checks the dialogs, toasts and
 * started intents that follow. The main looper is advanced by hand with idleFor, so timed work
 * such as the drawer ad rotation and the back-press loading delay runs only when a test asks.
 * Started intents are read with next(), and the screens they name are built from those intents to
 * test them in turn.
 */
package com.sysanor.shortvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysanor.shortvideoapp.activity.CreationActivity;
import com.sysanor.shortvideoapp.activity.Exit_Activity;
import com.sysanor.shortvideoapp.activity.FeedbackActivity;
import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.activity.VideoActivity;
import com.sysanor.shortvideoapp.custom_ads.HotAppsActivity;
import com.sysanor.shortvideoapp.custom_ads.NativeAdModel;
import com.sysanor.shortvideoapp.moreutils.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link for the app's own package, compared against the rate and share intents.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.sysanor.shortvideoapp";

    @Before
    public void setUp() throws Exception {
        // Called before every test, so the stub server exists before any activity makes a request.
        Stub.server();
    }

    /**
     * setup() takes the activity through create, start and resume. Waiting for the ads button to
     * show marks the house ads as loaded.
     */
    private static MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.await(() -> activity.ads.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Moves the paused main looper's clock forward and runs whatever falls due; for example,
     * idleFor(1100) runs every task posted for within 1.1 s.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws a second of frames: the drawer's slide advances only when it is drawn. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames at 16 ms each move the clock forward by 960 ms, about a second of drawing.
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            idleFor(16);
        }
    }

    /**
     * Returns and removes the oldest started intent, or null when none is left, so each call sees
     * the next one.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The url of the ad shown under this name. */
    private static String urlOf(CharSequence name) {
        // The first ad whose name matches wins. adsList is static and shared with the activity
        // that loaded it.
        for (NativeAdModel.Datass ad : MainActivity.adsList) {
            if (ad.getAds_name().contentEquals(name)) return ad.getAds_url();
        }
        throw new AssertionError("no ad named " + name);
    }

    private static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void homeScreenStartsWithItsViewsAndHouseAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.drawerLayout);
        assertEquals(View.VISIBLE, activity.video.getVisibility());
        assertEquals(View.VISIBLE, activity.creation.getVisibility());
        Stub.await(() -> activity.ads.getVisibility() == View.VISIBLE);
        // Exactly three house ads after loading; the later checks on page and grid-cell counts
        // rely on this.
        assertEquals(3, MainActivity.adsList.size());
    }

    @Test
    public void drawerAdRotatesAndDrawerAndSettingsAdsOpenTheirLinks() throws Exception {
        MainActivity activity = home();
        // The drawer ad name starts empty and is filled by a timed rotation after about a second.
        // After that, the activity's link field holds the same ad's url.
        assertEquals("", activity.adsname.getText().toString());
        idleFor(1100);
        String url = urlOf(activity.adsname.getText());
        assertEquals(url, activity.link);
        activity.findViewById(R.id.drawerads).performClick();
        // The drawer ad opens the rotated ad's url, and the settings ad opens the url of the ad
        // named beside it.
        assertOpens(url, next(activity));

        TextView settingName = activity.findViewById(R.id.ads_name_setting);
        activity.findViewById(R.id.ad_lay_setting).performClick();
        assertOpens(urlOf(settingName.getText()), next(activity));
    }

    @Test
    public void adsButtonShowsAdDialogWhoseInstallOpensTheAd() throws Exception {
        MainActivity activity = home();
        activity.ads.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's shown name picks the expected url, so the check holds whichever ad was
        // chosen.
        String url = urlOf(((TextView) dialog.findViewById(R.id.ads_name)).getText());
        dialog.findViewById(R.id.installbtn).performClick();
        assertOpens(url, next(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineTheDrawerHidesItsAdsAndHotAppsOnlyToasts() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Set before the activity is built, so it sees no network from its first check.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.ad_layy, R.id.view_line, R.id.hotapp, R.id.ad_card_drwaer}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.ads.getVisibility());
        activity.findViewById(R.id.hotapp).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    @Test
    public void drawerButtonOpensTheDrawerAndBackOnlyClosesIt() throws Exception {
        MainActivity activity = home();
        activity.drawer_open.performClick();
        frames(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        activity.onBackPressed();
        frames(activity);
        // Three seconds is longer than the two-second loading delay of the back flow, so a back
        // press that only closes the drawer must leave no dialog and no started screen even then.
        idleFor(3000);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next(activity));
    }

    @Test
    public void rateButtonsShowTheRateDialogWhichOpensTheStorePage() throws Exception {
        MainActivity activity = home();
        // Both rate buttons must lead to the same dialog and the same store link.
        for (int id : new int[]{R.id.rate, R.id.rateus}) {
            activity.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof RateDialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.rate_now).performClick();
            assertOpens(STORE, next(activity));
            // Rate now also dismisses the dialog after starting the store page.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void feedbackOpensItsScreenWhichToastsWhenEmptyAndMailsTheText() throws Exception {
        MainActivity activity = home();
        activity.feedback.performClick();
        Intent intent = next(activity);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Sent with the text box empty, so only the toast follows.
        feedback.send.performClick();
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(next(feedback));

        feedback.feedback_text.setText("Nice app");
        feedback.send.performClick();
        Intent mail = next(feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAppSendsTheStoreLinkThroughAChooser() throws Exception {
        MainActivity activity = home();
        activity.shareapp.performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void hotAppsShowsOnePageAndOneGridCellPerAd() throws Exception {
        MainActivity activity = home();
        activity.hotapp.performClick();
        Intent intent = next(activity);
        assertEquals(HotAppsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<HotAppsActivity> controller = Robolectric.buildActivity(HotAppsActivity.class, intent).setup();
        HotAppsActivity hot = controller.get();
        ViewPager pager = hot.findViewById(R.id.viewpager);
        // Three pages and three grid cells, one for each of the three ads loaded on the home
        // screen.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView grid = hot.findViewById(R.id.rv);
        assertEquals(3, grid.getChildCount());
        controller.destroy(); // stops its page-turning timer
    }

    @Test
    public void videoAndCreationButtonsAskForStorageThenOpenTheirScreens() throws Exception {
        MainActivity activity = home();
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The permissions are granted up front, but each click still records a request whose code
        // tells which screen follows, and the result is delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);

        activity.video.performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(100, perms, granted);
        assertEquals(VideoActivity.class.getName(), next(activity).getComponent().getClassName());

        activity.creation.performClick();
        // 100 belongs to the video button and 110 to the creation button.
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(110, perms, granted);
        assertEquals(CreationActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void backShowsLoadingThenTheExitScreenWhoseNoStaysAndYesQuits() throws Exception {
        MainActivity activity = home();
        activity.onBackPressed();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(next(activity));
        // The loading dialog lasts two seconds, and only then is the exit screen started.
        idleFor(2000);
        assertFalse(loading.isShowing());
        Intent intent = next(activity);
        assertEquals(Exit_Activity.class.getName(), intent.getComponent().getClassName());

        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, intent).setup().get();
        exit.no.performClick();
        // No ends only this screen with finish, while yes ends it and the activities below it in
        // the task through finishAffinity; both show here as isFinishing.
        assertTrue(exit.isFinishing());
        Exit_Activity exit2 = Robolectric.buildActivity(Exit_Activity.class, intent).setup().get();
        exit2.yes.performClick();
        assertTrue(exit2.isFinishing());
    }
}
