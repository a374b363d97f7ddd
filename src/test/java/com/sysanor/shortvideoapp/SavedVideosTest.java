/*
 * Drives the saved-videos screens through Robolectric against files written into the app's save
 * folder. It covers the list of saved videos, the full-screen player that one row opens, and that
 * player's pause, delete, home, back and share buttons. Each test reaches the list the way a user
 * does: from the home screen's creation button, with its storage permission granted. openFull then
 * taps the older of two saved files to start the player. The two files get fixed modification
 * times so their order in the list is known, and tearDown empties and removes the folder so each
 * test starts with nothing saved.
 */
package com.sysanor.shortvideoapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanor.shortvideoapp.activity.CreationActivity;
import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;
import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The saved videos: list, full-screen player and its actions. Screen 720x1280 px at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavedVideosTest {
    /**
     * The folder the list reads saved videos from; VideoActivityTest saves its downloads under the
     * same path.
     */
    private static final File DIR = new File("/storage/emulated/0/Hello Status/");
    private final File older = new File(DIR, "older.mp4");
    private final File newer = new File(DIR, "newer.mp4");
    /**
     * Kept after openList so a test can pause and resume the list after changing the folder, then
     * read its rows again.
     */
    private ActivityController<CreationActivity> list;

    @Before
    public void setUp() throws Exception {
        // Starts the shared stub server once and points the app's clients at it before any
        // activity is built.
        Stub.server();
        DIR.mkdirs();
    }

    @After
    public void tearDown() {
        // listFiles returns null when the folder does not exist, hence the null check before
        // deleting.
        File[] in = DIR.listFiles();
        if (in != null) for (File f : in) f.delete();
        // Removes the folders this test made, up to /storage, while they are empty.
        for (File f = DIR; f != null && f.getPath().startsWith("/storage") && f.delete(); f = f.getParentFile()) { }
    }

    private void save() throws Exception {
        // Two bytes each are enough, because the tests look at paths, order and counts rather than
        // at playable video.
        Files.write(older.toPath(), new byte[] {1, 2});
        Files.write(newer.toPath(), new byte[] {3, 4});
        // newer gets the later time, so with newest first it is row 0 and older is row 1, the row
        // openFull taps.
        older.setLastModified(1_000_000_000L);
        newer.setLastModified(2_000_000_000L);
    }

    /** Home → creation button → permission 110 granted → the started saved-videos screen. */
    private CreationActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the creation button, checks that request code 110 was asked for, grants the
        // permission and returns the intent that was started.
        Intent started = Stub.openFromHome(main, main.creation, 110);
        assertEquals(CreationActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities(); // the permission request
        list = Robolectric.buildActivity(CreationActivity.class, started).setup();
        // Runs the posted main-looper work so the RecyclerView has laid out its rows before row()
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.get();
    }

    private View row(CreationActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows already on screen can be passed here.
        RecyclerView.ViewHolder holder = activity.rv_creation.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.iv_theme_image);
    }

    /** Taps the older (second) row and starts the intent it sends. */
    private FullVideoCreationActivity openFull() throws Exception {
        save();
        CreationActivity activity = openList();
        row(activity, 1).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so later checks see only
        // starts made after it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullVideoCreationActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FullVideoCreationActivity.class, started).setup().get();
    }

    @Test
    public void listShowsSavedVideosNewestFirstOrNoSavedVideos() throws Exception {
        CreationActivity activity = openList();
        // The list is opened before save(), so the folder is empty, the adapter has no items and
        // the empty message shows.
        assertEquals(0, activity.rv_creation.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.no_video.getVisibility());
        assertEquals("No saved videos", activity.no_video.getText().toString());

        save();
        // A non-video file in the folder; the count of 2 below shows that it is not listed.
        Files.write(new File(DIR, "notes.txt").toPath(), new byte[] {5});
        // Pausing and resuming makes the list read the folder again, as the count going from 0 to
        // 2 shows.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.no_video.getVisibility());
        assertEquals(2, activity.rv_creation.getAdapter().getItemCount());
        row(activity, 0).performClick();
        // Row 0 is newer because of its later modification time, and the intent it starts carries
        // that path under SAVED_FILE_PATH.
        assertEquals(newer.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra(SnakeUtils.SAVED_FILE_PATH));
        // Half of 720 px less 16dp (32 px) = 328 px wide; 16/9 of that = 583 px tall.
        assertEquals(583, row(activity, 1).getLayoutParams().height);
    }

    @Test
    public void tapOpensThatFileFullScreenAndPlays() throws Exception {
        FullVideoCreationActivity full = openFull();
        // The opened path is checked in two places: the static SnakeUtils.path and the player's
        // own savevideopath.
        assertEquals(older.getPath(), SnakeUtils.path);
        assertEquals(older.getPath(), full.savevideopath);
        assertSame(full.simpleExoPlayer, full.playerView.getPlayer());
        // Playback starts by itself once the player is attached to the view.
        assertTrue(full.simpleExoPlayer.getPlayWhenReady());
    }

    @Test
    public void playerTapPausesThenResumes() throws Exception {
        FullVideoCreationActivity full = openFull();
        // The first tap pauses playback and shows the play icon while hiding the pause icon.
        full.bt_full_player.performClick();
        assertFalse(full.simpleExoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, full.playBtn.getVisibility());
        assertEquals(View.GONE, full.pauseBtn.getVisibility());
        // After one second of looper time the play icon has hidden itself again, so it only shows
        // briefly after a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, full.playBtn.getVisibility());

        // The second tap resumes playback and swaps the icons back.
        full.bt_full_player.performClick();
        assertTrue(full.simpleExoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, full.pauseBtn.getVisibility());
        assertEquals(View.GONE, full.playBtn.getVisibility());
    }

    @Test
    public void deleteRemovesFileAndItsRow() throws Exception {
        FullVideoCreationActivity full = openFull();
        full.delete.performClick();
        // Delete removes the file from disk, not only from the list.
        assertFalse(older.exists());
        assertEquals("Video Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(full.isFinishing());
        // Resuming the list makes it read the folder again; only newer.mp4 is left, so there is
        // one row.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.get().rv_creation.getAdapter().getItemCount());
    }

    @Test
    public void homeGoesBackToMainClearingTop() throws Exception {
        FullVideoCreationActivity full = openFull();
        full.btnhone.performClick();
        Intent home = shadowOf(full).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is checked as a single bit of the intent's flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(full.isFinishing());
        // Going home also stops playback.
        assertFalse(full.simpleExoPlayer.getPlayWhenReady());
    }

    @Test
    public void namedAppSharesSayNotInstalledElseOpenChooserForThatApp() throws Exception {
        FullVideoCreationActivity full = openFull();
        // buttons[i] and pkgs[i] pair each share button with the package it targets.
        View[] buttons = {full.btn_whatsapp, full.fbBtn, full.instaBtn};
        String[] pkgs = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (View button : buttons) {
            // Resetting before each click makes the latest toast belong to that click alone.
            ShadowToast.reset();
            button.performClick();
            assertEquals("Not Installed", ShadowToast.getTextOfLatestToast());
            // With the package absent, no chooser is started.
            assertNull(shadowOf(full).getNextStartedActivity());
        }
        for (int i = 0; i < 3; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkgs[i];
            // Installs the package and gives it an activity with a MAIN/LAUNCHER filter; after
            // that the button no longer toasts and starts a share instead.
            shadowOf(full.getPackageManager()).installPackage(info);
            ComponentName launcher = new ComponentName(pkgs[i], pkgs[i] + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(full.getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(full.getPackageManager()).addIntentFilterForActivity(launcher, filter);
            ShadowToast.reset();
            buttons[i].performClick();
            assertNull(ShadowToast.getLatestToast());
            Intent send = Stub.sentFile(shadowOf(full).getNextStartedActivity(), "older.mp4");
            assertEquals(pkgs[i], send.getPackage());
            assertEquals("video/*", send.getType());
        }
    }

    @Test
    public void moreSharesThroughChooserWithStoreText() throws Exception {
        FullVideoCreationActivity full = openFull();
        // More shares the same file through a chooser and adds the app's store link as the text
        // extra.
        full.moreBtn.performClick();
        Intent send = Stub.sentFile(shadowOf(full).getNextStartedActivity(), "older.mp4");
        assertEquals("https://play.google.com/store/apps/details?id=com.sysanor.shortvideoapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStopsPlaybackAndFinishes() throws Exception {
        FullVideoCreationActivity full = openFull();
        full.back.performClick();
        // Back stops playback, and the player screen finishes.
        assertFalse(full.simpleExoPlayer.getPlayWhenReady());
        assertTrue(full.isFinishing());
    }
}
