/*
 * Exercises the video feed activity against the stub server. It covers a strip of three category
 * chips and a paged video list in which an ad row follows every fifth video. It also covers
 * playback of the visible row, likes, saves, shares, and the dialogs shown when the network is
 * gone or the server refuses the key. The feed keeps its rows in static lists, so setUp clears
 * them. Responses arrive on network threads, so tests wait with Stub.await while the main looper
 * runs. Refusals are made by changing the shared stub server's secret and putting it back in a
 * finally block.
 */
package com.sysanor.shortvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;
import com.sysanor.shortvideoapp.RestThings.VideoStatusClient;
import com.sysanor.shortvideoapp.RestThings.VideoStatusService;
import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.activity.VideoActivity;
import com.sysanor.shortvideoapp.model.VideoList_Model.Datas.Datass;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoActivityTest {
    /**
     * The save folder; saving or sharing video 1 writes V1 into it, as the download tests check.
     */
    static final File DIR = new File("/storage/emulated/0/Hello Status/");
    static final File V1 = new File(DIR, "v1.mp4");
    /**
     * Set by start; the helpers below read a, and tearDown destroys the activity through
     * controller.
     */
    VideoActivity a;
    ActivityController<VideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        Stub.server();
        DIR.mkdirs();
        // V1 must not exist at the start, or saving row 0 would answer "Already downloaded..."
        // instead of downloading.
        V1.delete();
        // These lists are static and outlive an activity, so without clearing them the rows and
        // ads from the previous test would still be there.
        VideoActivity.updatelistiem.clear();
        VideoActivity.datassArrayList.clear();
        MainActivity.adsList.clear();
    }

    @After
    public void tearDown() {
        V1.delete();
        // Detach the feed, so that answers arriving late cannot lay it out over the next test's lists.
        if (controller != null) controller.pause().stop().destroy();
    }

    VideoActivity start(Intent intent) {
        // A null intent builds the activity with no extras; opened this way, the ads button in the
        // top bar stays hidden, as the first test checks.
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        return a = controller.get();
    }

    void open() throws Exception {
        start(null);
        // Ready once rows are laid out and a player has been picked for the visible row; the extra
        // 500 ms of looper time lets delayed main-thread work run before any assertion.
        Stub.await(() -> a.recyclerView.getChildCount() > 0 && a.privious_player != null);
        idle(500);
    }

    static void idle(long ms) {
        // idleFor advances the looper clock by ms and runs every task due within that time, so
        // delays posted by the activity pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View row(int pos) {
        return a.layoutManager.findViewByPosition(pos);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int drawable(View row, int id) {
        // getCreatedFromResId gives the resource an ImageView's drawable was made from, so icons
        // are compared by resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The video as the server has it now (its current counts), from category 1's first page. */
    static Datass onServer(String id) throws Exception {
        // Calls the app's own Retrofit service synchronously with the real secret, so tests
        // compare the activity's counts with what the server holds; an id not on that page fails
        // the test.
        for (Datass d : VideoStatusClient.getClientstatus().create(VideoStatusService.class)
                .GetVideoList(SnakeUtils.MYSECRET, 1, 1).execute().body().getData().getDatass())
            if (d.getId().equals(id)) return d;
        throw new AssertionError(id);
    }

    static List<String> rows() {
        List<String> ids = new ArrayList<>();
        // An item with view type 1 is an ad and is written as "ad", so six videos with one ad read
        // 1, 2, 3, 4, 5, ad, 6.
        for (Datass d : VideoActivity.updatelistiem) ids.add(d.getViewType() == 1 ? "ad" : d.getId());
        return ids;
    }

    /** Chip colours: the selected chip is drawn black on its light background, the others white. */
    void assertSelectedChip(int selected) {
        for (int i = 0; i < 3; i++) {
            // HorizontalLayout lays out rv_category, so position i is the i-th chip.
            TextView chip = (TextView) a.HorizontalLayout.findViewByPosition(i);
            assertEquals(i == selected ? a.getColor(R.color.black) : a.getColor(R.color.white), chip.getCurrentTextColor());
        }
    }

    static void touch(View v, long down, long at, int action, float x, float y) {
        // The last argument is metaState 0, meaning no modifier keys are held.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap at t ms from now (looper clock), without running the looper. */
    static void tap(View v, long t, float x, float y) {
        // Robolectric's SystemClock follows the looper clock, so offsetting by t dates later taps
        // after earlier ones without running the looper between them.
        long now = SystemClock.uptimeMillis() + t;
        touch(v, now, now, MotionEvent.ACTION_DOWN, x, y);
        // The up comes 50 ms after the down, so the pair forms one tap.
        touch(v, now, now + 50, MotionEvent.ACTION_UP, x, y);
    }

    static void doubleTap(View v, long t) {
        tap(v, t, 100, 100);
        // The second tap starts 150 ms after the first; the like tests rely on this gap to make
        // the pair a double tap.
        tap(v, t + 150, 100, 100);
    }

    PlayerView player(int pos) {
        return row(pos).findViewById(R.id.playerview);
    }

    void tapChip(int pos) {
        View chip = a.HorizontalLayout.findViewByPosition(pos);
        // The chip's left and top are relative to rv_category, so its centre in those coordinates
        // is where the touch lands on the strip.
        tap(a.rv_category, 0, chip.getLeft() + chip.getWidth() / 2f, chip.getTop() + chip.getHeight() / 2f);
    }

    /** Scrolls from the top to the last row, reaching the bottom of the feed again. */
    void bottom() {
        // Going to the top first makes the move to the last row a new scroll, so the end is
        // reached again even if the feed was already there.
        a.recyclerView.scrollToPosition(0);
        idle(500);
        a.recyclerView.scrollToPosition(VideoActivity.updatelistiem.size() - 1);
        idle(100);
    }

    static ConnectivityManager connectivity() {
        // Tests save the active network from here, set it to null through the shadow to act
        // offline, then put the saved value back.
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void opensWithCategoryStripAndFirstPageWithAnAdRowAfterEveryFiveVideos() throws Exception {
        open();
        // Three categories come back from the server and are drawn as three chips, with the first
        // one selected.
        assertEquals(3, a.rv_category.getChildCount());
        assertEquals("#Funny", ((TextView) a.HorizontalLayout.findViewByPosition(0)).getText().toString());
        assertEquals("#Dance", ((TextView) a.HorizontalLayout.findViewByPosition(2)).getText().toString());
        assertSelectedChip(0);
        // Page 1 holds six videos: the ad row goes in after the fifth, at position 5, and video 6
        // follows it.
        assertEquals(List.of("1", "2", "3", "4", "5", "ad", "6"), rows());
        assertEquals(1, a.adapter.getItemViewType(5));
        assertEquals("tom.laughs", text(row(0), R.id.tv_name));
        assertEquals("#funny #lol", text(row(0), R.id.desc_txt));
        // Opened with a null intent, the ads button in the top bar is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ads).getVisibility());
    }

    @Test
    public void touchingAChipShowsItsVideosWithTheAdCountCarriedOver() throws Exception {
        open();
        tapChip(1);
        // The tap replaces the list; the test waits until its first row is video 9, the start of
        // category 2.
        Stub.await(() -> "9".equals(VideoActivity.updatelistiem.get(0).getId()));
        idle(500);
        // The feed's player moves to row 0 of the new list.
        assertSame(a.privious_player, player(0).getPlayer());
        // the first page left one video towards the next ad, so this page's ad comes after 4
        assertEquals(List.of("9", "10", "11", "12", "ad", "13", "14"), rows());
        assertEquals(2, a.cat_id);
        assertSelectedChip(1);
        assertEquals("lovely_lines", text(row(0), R.id.tv_name));
    }

    @Test
    public void bottomLoadsNextPageThenNextCategoryWhenAPageIsEmpty() throws Exception {
        open();
        // Position 6 is the last row of page 1, so reaching it loads page 2, which adds videos 7
        // and 8 for 9 rows.
        a.recyclerView.scrollToPosition(6);
        Stub.await(() -> VideoActivity.updatelistiem.size() == 9);
        idle(500);
        assertEquals(List.of("1", "2", "3", "4", "5", "ad", "6", "7", "8"), rows());
        // At the new last row, page 3 is asked for.
        a.recyclerView.scrollToPosition(8);
        Stub.await(() -> VideoActivity.updatelistiem.size() > 9);
        idle(500);
        // page 3 of Funny is empty: Love is selected and its videos follow, ads still every 5th
        assertEquals(List.of("1", "2", "3", "4", "5", "ad", "6", "7", "8", "9", "10", "ad",
                "11", "12", "13", "14"), rows());
        // Counting from the ad at position 5, videos 6, 7, 8, 9 and 10 make five, so the next ad
        // follows 10; the category id is now 2 and chip 1 is selected.
        assertEquals(2, a.cat_id);
        assertSelectedChip(1);
    }

    @Test
    public void aRefusedNextPageIsAskedForAgainAtTheNextBottom() throws Exception {
        open();
        // With a different secret the stub server refuses the request, which brings up the error
        // dialog; the finally block restores the secret so later calls are not refused.
        Stub.server().secret = "other";
        try {
            bottom();
            Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            Stub.server().secret = SnakeUtils.MYSECRET;
        }
        // Try again only closes the dialog here; the refused page is asked for again at the next
        // bottom, which brings videos 7 and 8.
        ShadowDialog.getLatestDialog().findViewById(R.id.tryagain).performClick();
        bottom();
        Stub.await(() -> VideoActivity.updatelistiem.size() == 9);
        assertEquals(List.of("1", "2", "3", "4", "5", "ad", "6", "7", "8"), rows());
    }

    @Test
    public void noNetworkAtTheBottomBackGivesUpAndTryAgainLoadsTheSamePage() throws Exception {
        open();
        ConnectivityManager cm = connectivity();
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        bottom();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back dismisses the dialog and abandons that load, so only the next bottom, once the
        // network is back, brings page 2.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        bottom();
        Stub.await(() -> VideoActivity.updatelistiem.size() == 9);

        shadowOf(cm).setActiveNetworkInfo(null);
        bottom();
        // A new dialog object is shown for the second failure, rather than the first one being
        // reshown.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        // This time try again loads by itself: page 3 of Funny is empty, so category 2 follows,
        // ending with 16 rows as in the bottom-loading test.
        again.findViewById(R.id.tryagain).performClick();
        Stub.await(() -> VideoActivity.updatelistiem.size() == 16);
        assertEquals(List.of("1", "2", "3", "4", "5", "ad", "6", "7", "8", "9", "10", "ad",
                "11", "12", "13", "14"), rows());
    }

    @Test
    public void theLastCategoryEndsTheFeedWithoutRepeatingIt() throws Exception {
        open();
        tapChip(2);
        // Chip 2 is the last category; its first page starts at video 16.
        Stub.await(() -> "16".equals(VideoActivity.updatelistiem.get(0).getId()));
        idle(500);
        bottom();
        // Eight rows: 16 to 22 with one ad after 19, because the one video left over from Funny's
        // first page counts towards it, as after the tap to chip 1.
        Stub.await(() -> VideoActivity.updatelistiem.size() == 8);
        for (int i = 0; i < 2; i++) { // pages 3 and 4 are empty
            bottom();
            // Each empty page finishes loading with nothing added, and with no category after
            // Dance the feed neither switches nor starts over.
            Stub.await(() -> !a.isLoading);
        }
        idle(500);
        assertEquals(List.of("16", "17", "18", "19", "ad", "20", "21", "22"), rows());
        assertSelectedChip(2);
    }

    @Test
    public void aRefusedVideoListLetsTheNextCategoryTapLoad() throws Exception {
        open();
        Stub.server().secret = "other";
        try {
            tapChip(1);
            // isFetching is already set when the tap returns, before any answer arrives; the
            // refusal must clear it for the second tap to load.
            assertTrue(a.isFetching);
            Stub.await(() -> !a.isFetching);
        } finally {
            Stub.server().secret = SnakeUtils.MYSECRET;
        }
        idle(500);
        tapChip(1);
        Stub.await(() -> "9".equals(VideoActivity.updatelistiem.get(0).getId()));
    }

    @Test
    public void visibleRowPlaysAndCountsAView() throws Exception {
        // Reads the server's view count for video 2 before this test opens the feed.
        int before = Integer.parseInt(onServer("2").getVideo_view());
        open();
        assertSame(a.privious_player, player(0).getPlayer());
        assertTrue(player(0).getPlayer().getPlayWhenReady());
        // The progress bar is hidden once row 0 plays.
        assertEquals(View.GONE, a.p_bar.getVisibility());
        // the end of the video scrolls on to the next row, which then plays
        a.onPlayerStateChanged(true, 4);
        // State 4 is ExoPlayer's ended state; two seconds of looper time let the scroll to row 1
        // finish and its player start.
        idle(2000);
        assertEquals(1, a.currentPage);
        assertSame(a.privious_player, player(1).getPlayer());
        assertTrue(player(1).getPlayer().getPlayWhenReady());
        Stub.await(() -> !text(row(1), R.id.tv_view).equals(String.valueOf(before)));
        int shown = Integer.parseInt(text(row(1), R.id.tv_view));
        int now = Integer.parseInt(onServer("2").getVideo_view());
        // A range rather than before plus one: the shown count comes from the server's answer, and
        // it can be below a server count read afterwards if more than one view was recorded.
        assertTrue(shown + " of " + before + ".." + now, shown > before && shown <= now);
    }

    @Test
    public void scrollingWithinARowKeepsItsPlayer() throws Exception {
        open();
        // Ten pixels down already gives row 1 the current player; a further ten pixels must keep
        // that same player rather than create another.
        a.recyclerView.scrollBy(0, 10);
        SimpleExoPlayer p = a.privious_player;
        assertSame(p, player(1).getPlayer());
        a.recyclerView.scrollBy(0, 10);
        assertSame(p, a.privious_player);
    }

    @Test
    public void tapPausesAndResumes() throws Exception {
        open();
        PlayerView pv = player(0);
        tap(pv, 0, 100, 100);
        assertFalse(pv.getPlayer().getPlayWhenReady());
        // Half a second between the taps keeps them from counting as a double tap.
        idle(500);
        tap(pv, 0, 100, 100);
        assertTrue(pv.getPlayer().getPlayWhenReady());
    }

    @Test
    public void doubleTapLikesOnceWhileALikeIsInFlight() throws Exception {
        int before = Integer.parseInt(onServer("1").getVideo_like());
        open();
        // Row 0 starts unliked.
        assertEquals(R.drawable.ic_heart, drawable(row(0), R.id.iv_like));
        doubleTap(player(0), 0);
        // A second double tap 400 ms later arrives while the first like is still in flight and
        // must not send another.
        doubleTap(player(0), 400);
        // flagstop turns true once the like request has finished.
        Stub.await(() -> a.flagstop);
        idle(500);
        // The server counted one like, not two.
        assertEquals(String.valueOf(before + 1), onServer("1").getVideo_like());
        assertEquals(R.drawable.ic_heart_red, drawable(row(0), R.id.iv_like));
        assertEquals(String.valueOf(before + 1), text(row(0), R.id.tv_like));
        // Liking by double tap does not pause playback.
        assertTrue(player(0).getPlayer().getPlayWhenReady());
    }

    @Test
    public void aRefusedLikeLetsTheNextLikeThrough() throws Exception {
        int before = Integer.parseInt(onServer("1").getVideo_like());
        open();
        Stub.server().secret = "other";
        try {
            doubleTap(player(0), 0);
            // flagstop is false while the like is in flight and turns true again after the
            // refusal, which lets the next double tap send a like.
            assertFalse(a.flagstop);
            Stub.await(() -> a.flagstop);
        } finally {
            Stub.server().secret = SnakeUtils.MYSECRET;
        }
        doubleTap(player(0), 500);
        Stub.await(() -> text(row(0), R.id.tv_like).equals(String.valueOf(before + 1)));
    }

    @Test
    public void heartButtonLikes() throws Exception {
        int before = Integer.parseInt(onServer("1").getVideo_like());
        open();
        // The heart icon sends the same like as a double tap; the counter and the red heart follow
        // the server.
        row(0).findViewById(R.id.iv_like).performClick();
        Stub.await(() -> text(row(0), R.id.tv_like).equals(String.valueOf(before + 1)));
        assertEquals(R.drawable.ic_heart_red, drawable(row(0), R.id.iv_like));
        assertEquals(String.valueOf(before + 1), onServer("1").getVideo_like());
    }

    @Test
    public void saveDownloadsWithProgressThenSaysAlreadyDownloaded() throws Exception {
        int before = Integer.parseInt(onServer("1").getVideo_save_count());
        open();
        // iv_icon is the save button; a progress dialog opens at once while the download runs in
        // the background.
        row(0).findViewById(R.id.iv_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Stub.await(() -> "Video Downloaded Successfully".equals(((TextView) dialog.findViewById(R.id.downlod_txt)).getText().toString()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.download_progress)).getText().toString());
        // The download is written to V1, the file for video 1, in the save folder.
        assertTrue(V1.length() > 0);
        assertEquals(R.drawable.saved_green, drawable(row(0), R.id.iv_icon));
        // The save count shown rises by one once the server has counted the save.
        Stub.await(() -> text(row(0), R.id.tv_save_count).equals(String.valueOf(before + 1)));
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());

        row(0).findViewById(R.id.iv_icon).performClick();
        // With V1 on disk, a second save only shows a toast; the latest dialog is still the first
        // one, so no new dialog opened.
        assertEquals("Already downloaded...", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void saveMakesAMissingSaveFolderAndDownloads() throws Exception {
        open();
        // The folder must be empty for delete to succeed; the save then has to create the folder
        // again before it writes V1.
        for (File f : DIR.listFiles()) f.delete();
        assertTrue(DIR.delete());
        row(0).findViewById(R.id.iv_icon).performClick();
        Stub.await(() -> V1.length() > 0);
    }

    void assertSharesV1() {
        Stub.sentFile(shadowOf(a).getNextStartedActivity(), "v1.mp4");
    }

    @Test
    public void shareDownloadsThenSharesAndASavedVideoIsSharedWithoutDownload() throws Exception {
        open();
        // tv_share_count starts a share; with no V1 on disk it first downloads, using the same
        // progress dialog.
        row(0).findViewById(R.id.tv_share_count).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // peek leaves the chooser intent queued for assertSharesV1 to take.
        Stub.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(V1.length() > 0);
        assertSharesV1();
        long saved = V1.lastModified();
        String saves = onServer("1").getVideo_save_count();

        // With V1 saved, sharing again starts the chooser at once: no new dialog opens, the file
        // is not rewritten and the server's save count stays the same.
        row(0).findViewById(R.id.tv_share_count).performClick();
        assertSharesV1();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(saved, V1.lastModified());
        assertEquals(saves, onServer("1").getVideo_save_count());
    }

    @Test
    public void noNetworkDialogTriesAgainOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager cm = connectivity();
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline at start, the no-network dialog shows and no rows are laid out.
        start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle(500);
        assertEquals(0, a.recyclerView.getChildCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, try again closes the dialog and loads page 1; the same dialog
        // object remains the latest, so no other dialog was opened.
        dialog.findViewById(R.id.tryagain).performClick();
        assertFalse(dialog.isShowing());
        Stub.await(() -> VideoActivity.updatelistiem.size() == 7);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedKeyShowsKeyErrorDialogThatItsButtonDismisses() throws Exception {
        Stub.server().secret = "other";
        try {
            // A refused key on the first load shows the dialog; its tryagain button here only
            // dismisses it, and no rows are loaded.
            start(null);
            Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            Stub.server().secret = SnakeUtils.MYSECRET;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tryagain).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(VideoActivity.updatelistiem.isEmpty());
    }

    @Test
    public void fromHomeTheTopBarOffersAdsDiscoverAndBack() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home loads three ads from the stub server into the static adsList before the feed opens.
        Stub.await(() -> MainActivity.adsList.size() == 3);
        // Request code 100 is the one checked for the video button's storage permission.
        Intent intent = Stub.openFromHome(home, home.video, 100);
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        start(intent);
        Stub.await(() -> VideoActivity.updatelistiem.size() == 7);

        View ads = a.findViewById(R.id.ads);
        // Started from home, the ads button is shown, and its dialog names one of the loaded ads.
        assertEquals(View.VISIBLE, ads.getVisibility());
        ads.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String name = ((TextView) dialog.findViewById(R.id.ads_name)).getText().toString();
        assertTrue(name, MainActivity.adsList.stream().anyMatch(ad -> ad.getAds_name().equals(name)));
        dialog.findViewById(R.id.closead).performClick();
        assertFalse(dialog.isShowing());

        // The discover button only shows a toast.
        a.dicover.performClick();
        assertEquals("Something Happens...", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void statusClientSendsTheAuthorizationHeader() throws Exception {
        // Port 0 lets the system pick a free loopback port for a short-lived server that records
        // the Authorization header.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] seen = new String[1];
        http.createContext("/", ex -> {
            seen[0] = ex.getRequestHeaders().getFirst("Authorization");
            // Status 204 with length -1 sends a response with no body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        http.start();
        try {
            // The OkHttpClient behind the status Retrofit client is called directly, so any header
            // on the request comes from the client's own setup rather than from a service method.
            OkHttpClient client = (OkHttpClient) VideoStatusClient.getClientstatus().callFactory();
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + http.getAddress().getPort() + "/").build())
                    .execute().close();
        } finally {
            http.stop(0);
        }
        // The Authorization value the status client adds to its calls.
        assertEquals("YOUR_AUTHORIZATION_TOKEN", seen[0]);
    }
}
