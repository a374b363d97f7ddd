/*
 * Plays a video full screen in an ExoPlayer view and lets the user pause or resume it, share it,
 * delete it or go home. onCreate reads a saved path from the intent, binds the views, wires the
 * click handlers and then builds the player. The player's listener rewinds playback and parks it
 * when the video ends. Play state is held in isPlayerIsPlaying and in two icon views, which
 * pauseVideoPlaying, playVideoPlaying and resetVideoPlaying keep in step. Sharing and the
 * first-choice playback source read SnakeUtils.path, while the delete button and the fallback
 * source use the path from the intent.
 */
package com.sysanor.shortvideoapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import app.ui.listeners.FullVideoBackListener;
import app.ui.listeners.FullVideoFacebookListener;
import app.ui.listeners.FullVideoHomeListener;
import app.ui.listeners.FullVideoInstagramListener;
import app.ui.listeners.FullVideoMoreListener;
import app.ui.listeners.FullVideoPlayerListener;
import app.ui.listeners.FullVideoWhatsappListener;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import java.io.File;

public class FullVideoCreationActivity extends AppCompatActivity  {

    public ImageView back;
    public Button bt_full_player;
    public LinearLayout btnhone;
    public ImageView pauseBtn;
    public ImageView playBtn;
    public PlayerView playerView;
    public ImageView btn_whatsapp;
    public ImageView fbBtn;
    public ImageView instaBtn;
    public ImageView moreBtn;
    public ImageView delete;


    public Handler saveDialogHandler = new Handler();
    public Handler dataadsprocess = new Handler();
    public Handler dialogbackprocess = new Handler();
    public SimpleExoPlayer simpleExoPlayer;
    /**
     * Window index and position in milliseconds that setExoPlayerListeners seeks to before it
     * prepares the source again; the end-of-video handler sets the position back to zero.
     */
    public int currentWindow = 0;
    /**
     * Starts true because setExoPlayer calls setPlayWhenReady(true); onClickVideoPlayer reads it
     * to choose between pause and play, and the pause and reset paths set it false.
     */
    public boolean isPlayerIsPlaying = true;
    public boolean isVideoSaved = false;

    public long playbackPosition = 0;
    /**
     * Filled from the intent extra in onCreate, so it is null when the extra is absent, which the
     * delete handler checks. setExoPlayer uses it as the source URI when no file exists at
     * SnakeUtils.path.
     */
    public String savevideopath = "";
    public TrackSelector trackSelector;
    public MediaSource mediaSource;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;


    /**
     * Must run after findByID, because it attaches the player to playerView, and after
     * savevideopath has been read.
     */
    public void setExoPlayer() {
        try {
            // The adaptive selection factory gets a bandwidth meter that reports a 0 bitrate
            // estimate, keeps no listeners and returns no transfer listener, so track selection
            // gets no live bandwidth figures.
            this.trackSelector = new DefaultTrackSelector ( new AdaptiveTrackSelection.Factory ( new BandwidthMeter ( ) {

                @Override
                public void addEventListener(final Handler handler, final BandwidthMeter.EventListener listener) {
                }

                public long getBitrateEstimate() {
                    return 0L;
                }

                @Override
                public TransferListener getTransferListener() {
                    return null;
                }

                @Override
                public void removeEventListener(final BandwidthMeter.EventListener listener) {
                }
            }));
            this.simpleExoPlayer = ExoPlayerFactory.newSimpleInstance ( this, new DefaultRenderersFactory ( this ), this.trackSelector, new DefaultLoadControl ( ));
        } catch (Exception ex) {
        }
        this.dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
        this.extractorsFactory = new DefaultExtractorsFactory();
        String path = SnakeUtils.path;
        // This existence test picks the source. An existing file at SnakeUtils.path is read
        // through DefaultDataSourceFactory; otherwise savevideopath is loaded through the HTTP
        // factory with the user agent exoplayer_video.
        File fileget = new File(Uri.parse(path).toString());
        if (fileget.exists()) {
            this.mediaSource = new ExtractorMediaSource(Uri.parse(path), new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory(), null, null);
        } else {
            this.mediaSource = new ExtractorMediaSource(Uri.parse(savevideopath), this.dataSourceFactory, this.extractorsFactory, null, null);
        }
        this.playerView.setPlayer(this.simpleExoPlayer);
        // Preparing with resetPosition true and resetState false starts from the default position;
        // playWhenReady true then starts playback as soon as enough is buffered.
        this.simpleExoPlayer.prepare(this.mediaSource, true, false);
        this.simpleExoPlayer.setPlayWhenReady(true);
        this.setExoPlayerListeners();
    }

    public void setExoPlayerListeners() {
        // Only onPlayerStateChanged does any work. Every other callback is empty, except the
        // two-argument onTimelineChanged, which passes the call to the interface's default.
        final Player.EventListener eventListener = new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(final boolean isPlaying) {
            }

            @Override
            public void onLoadingChanged(final boolean isLoading) {
            }

            @Override
            public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
            }


            @Override
            public void onPlaybackSuppressionReasonChanged(final int playbackSuppressionReason) {
            }

            @Override
            public void onPlayerError(final ExoPlaybackException error) {
            }

            @Override
            public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
            	try
                {
                    // When the video ends the position is reset to the start and the play/pause icons are
                    // reset, so the next run of setExoPlayerListeners begins from playbackPosition
                    // 0 rather than the end.
                    if (FullVideoCreationActivity.this.simpleExoPlayer != null && playbackState == Player.STATE_ENDED)
                    {
                        FullVideoCreationActivity.this.playbackPosition = 0L;
                        FullVideoCreationActivity.this.simpleExoPlayer.seekTo(FullVideoCreationActivity.this.currentWindow, 0L);
                        FullVideoCreationActivity.this.simpleExoPlayer.setPlayWhenReady(false);
                        FullVideoCreationActivity.this.resetVideoPlaying();
                    }
                } catch (Error unused) {}
            }
            @Override
            public void onPositionDiscontinuity(final int reason) {
            }

            @Override
            public void onRepeatModeChanged(final int repeatMode) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {
            }

            @Override
            public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
            }

            @Override
            public void onTimelineChanged(final Timeline timeline, final int reason) {
            	Player.EventListener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onTracksChanged(final TrackGroupArray trackGroupArray, final TrackSelectionArray selections) {
            }

        };
        // Added after the first prepare in setExoPlayer, so the end-of-video handling covers the
        // very first playback.
        this.simpleExoPlayer.addListener(eventListener);
        this.simpleExoPlayer.seekTo(this.currentWindow, this.playbackPosition);
        this.simpleExoPlayer.prepare(this.mediaSource, true, false);
    }

    /**
     * Attaches a handler to each button, so it must run after findByID or every field used here is
     * still null. Each listener class is constructed with this activity.
     */
    private void Clicks() {

        back.setOnClickListener(new FullVideoBackListener(FullVideoCreationActivity.this));
        btn_whatsapp.setOnClickListener(new FullVideoWhatsappListener(FullVideoCreationActivity.this));
        fbBtn.setOnClickListener(new FullVideoFacebookListener(FullVideoCreationActivity.this));
        instaBtn.setOnClickListener(new FullVideoInstagramListener(FullVideoCreationActivity.this));
        moreBtn.setOnClickListener(new FullVideoMoreListener(FullVideoCreationActivity.this));
        bt_full_player.setOnClickListener(new FullVideoPlayerListener(FullVideoCreationActivity.this));
        btnhone.setOnClickListener(new FullVideoHomeListener(FullVideoCreationActivity.this));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null guard matters because new File(null) throws NullPointerException. The
                // activity closes only when File.delete returns true; otherwise it stays open and
                // shows no message.
                if (savevideopath != null) {
                    File fdelete = new File(savevideopath);
                    if (fdelete.delete()) {
                        System.out.println("file Deleted :" + savevideopath);
                        Toast.makeText(FullVideoCreationActivity.this, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    System.out.println("file not Deleted :" + savevideopath);
                }
            }
        });
    }


    /**
     * Binds layout views to fields whose names differ from the ids: for example, btnhone takes
     * cv_next and playerView takes pv_video_player.
     */
    private void findByID() {
        back = findViewById(R.id.back);
        bt_full_player = findViewById(R.id.bt_full_player);
        btnhone = findViewById(R.id.cv_next);
        pauseBtn = findViewById(R.id.iv_pause);
        playBtn = findViewById(R.id.iv_play);
        playerView = findViewById(R.id.pv_video_player);
        btn_whatsapp = findViewById(R.id.iv_whatsapp);
        fbBtn = findViewById(R.id.iv_facebook);
        instaBtn = findViewById(R.id.iv_instagram);
        moreBtn = findViewById(R.id.iv_more);
        delete = findViewById(R.id.delete);
    }

    @Override
    public void onBackPressed() {
        // Stops playback, then calls finish directly instead of super.onBackPressed.
        simpleExoPlayer.setPlayWhenReady(false);
        finish();
    }

    public void onClickFacebook() {
        shareVideoWithPackage("com.facebook.katana");
    }

    public void onClickHome() {
        // CLEAR_TOP removes the activities above an existing MainActivity in the task; the
        // following finish also closes this screen when a new MainActivity is started on top
        // instead.
        pauseVideoPlaying();
        Intent i = new Intent(FullVideoCreationActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void onClickInstagram() {
        shareVideoWithPackage("com.instagram.android");
    }

    public void onClickMore() {
        // Shares the file at SnakeUtils.path, not savevideopath, through the system chooser.
        shareVideoWIthShareIntent(SnakeUtils.path);
    }

    /**
     * The toggle follows isPlayerIsPlaying, not the player's own state. Example: after the video
     * ends, resetVideoPlaying leaves the flag false, so the next tap calls playVideoPlaying and
     * playback restarts from the rewound start.
     */
    public void onClickVideoPlayer() {
        if (isPlayerIsPlaying) {
            isPlayerIsPlaying = false;
            pauseVideoPlaying();
            return;
        }
        isPlayerIsPlaying = true;
        playVideoPlaying();
    }

    public void onClickWhatsapp() {
        shareVideoWithPackage("com.whatsapp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        // Read before setExoPlayer, which may use it as the playback source.
        savevideopath = getIntent().getStringExtra(SnakeUtils.SAVED_FILE_PATH);
        // findByID must come before Clicks and setExoPlayer, because both use the bound views.
        findByID();
        Clicks();
        setPlayerInPortrait();
        setExoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         // Drops any pending callbacks on the three field handlers so none run after the activity
         // is gone, and releases the player.
         dataadsprocess.removeCallbacksAndMessages(null);
        saveDialogHandler.removeCallbacksAndMessages(null);
       dialogbackprocess.removeCallbacksAndMessages(null);
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseVideoPlaying also sets isPlayerIsPlaying to false, and no onResume override
        // restarts playback, so on return the user must tap to play again.
        pauseVideoPlaying();
    }

    public void pauseVideoPlaying() {
        if (simpleExoPlayer != null) {
            isPlayerIsPlaying = false;
            pauseBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            simpleExoPlayer.setPlayWhenReady(false);
            // The play icon stays visible for one second and is then hidden by a Handler bound to
            // the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playBtn.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * Does not change isPlayerIsPlaying; onClickVideoPlayer sets the flag to true before calling
     * this.
     */
    public void playVideoPlaying() {
        playBtn.setVisibility(View.GONE);
        pauseBtn.setVisibility(View.VISIBLE);
        simpleExoPlayer.setPlayWhenReady(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pauseBtn.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Works like pauseVideoPlaying but without the delayed hide, so the play icon stays on screen
     * once the video has ended.
     */
    public void resetVideoPlaying() {
        if (simpleExoPlayer != null) {
            isPlayerIsPlaying = false;
            pauseBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    public void setPlayerInPortrait() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void shareVideoWIthShareIntent(String path) {

        try {
            // The authority is the package name plus .fileprovider. getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, and the
            // catch turns that into the error toast.
            Uri videoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, videoURI);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "share an Video");
            // The text is the store URL constant with this app's package name appended.
            share.putExtra(Intent.EXTRA_TEXT, SnakeUtils.PLAY_STORE_URL + getPackageName());
            startActivity(Intent.createChooser(share, "Share File Using!"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error sharing file", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("LongLogTag")
    public void shareVideoWithPackage(String pkgName) {
        File mFile = new File(SnakeUtils.path);
        Uri videoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile);

        PackageManager pm = getPackageManager();
        // A non-null launch intent serves as the installed check. If it is null, or starting the
        // share throws, control falls through to the Not Installed toast.
        if (pm.getLaunchIntentForPackage(pkgName) != null) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setPackage limits resolution to the given package, so the chooser lists only
                // that app's share targets.
                shareIntent.setPackage(pkgName);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, " ");
                shareIntent.setType("video/*");
                startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
                return;
            } catch (Exception e) {
            }
        }
        Toast.makeText(this, "Not Installed", Toast.LENGTH_SHORT).show();
    }
}
