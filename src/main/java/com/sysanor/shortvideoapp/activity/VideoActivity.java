/*
 * Drives a vertically paged video feed. featchData loads the category list, picks the first
 * category and calls fetchVideoList, which rebuilds the shared static updatelistiem and installs a
 * new adapter; itemcount adds a row of view type 1 after each fifth video. As the feed snaps from
 * row to row, one scroll listener releases the held player and builds a new one for the row in
 * view. A second scroll listener loads the next page when the last row shows, and moves on to the
 * next category once a page comes back empty. Only the newest player is kept, in privious_player;
 * lifecycle callbacks pause or release it, and the back key may show an interstitial ad.
 */
package com.sysanor.shortvideoapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.RestThings.VideoStatusClient;
import com.sysanor.shortvideoapp.RestThings.VideoStatusService;
import com.sysanor.shortvideoapp.adapter.CategoryAdapter;
import com.sysanor.shortvideoapp.adapter.Watch_Videos_Adapter;
import com.sysanor.shortvideoapp.model.Category;
import com.sysanor.shortvideoapp.model.VideoList_Model;
import com.sysanor.shortvideoapp.model.VideoModel;
import com.sysanor.shortvideoapp.moreutils.RecyclerTouchListener;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as the Player.EventListener of each player it builds; only onPlayerStateChanged
 * acts, and the other listener callbacks below are empty.
 */
public class VideoActivity extends AppCompatActivity implements Player.EventListener {

    public Context context;

    private ImageView ads;
    /**
     * rv_category is the horizontal category strip; recyclerView is the vertical feed, snapped so
     * that one row fills the view.
     */
    public RecyclerView rv_category, recyclerView;
    /**
     * layoutManager belongs to the feed: the play scroll listener reads positions from it, and
     * Set_Player uses it to find the row view that holds the PlayerView.
     */
    public LinearLayoutManager layoutManager;
    public LinearLayoutManager HorizontalLayout;
    /**
     * Static, so the category list outlives any one activity instance; featchData replaces it with
     * the server's list, and the strip click handler and LoadMoreDataList index into it by
     * position.
     */
    public static ArrayList<Category.Datas> datassArrayList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public TextView dicover;
    public ProgressBar p_bar;

    /**
     * Static list the adapter shows: videos plus inserted rows of view type 1. The scroll
     * listeners compare adapter positions against its size, and Set_Player indexes it by position,
     * so both rely on the adapter showing this same list.
     */
    public static ArrayList<VideoList_Model.Datas.Datass> updatelistiem = new ArrayList<>();
    /**
     * Holds only the latest page from the server; each response replaces it, and its items are
     * then copied into updatelistiem.
     */
    public ArrayList<VideoList_Model.Datas.Datass> listiem = new ArrayList<>();

    public InterstitialAd mInterstitialAd;

    public int totalItemCount, lastVisibleItem;

    public Watch_Videos_Adapter adapter;

    /**
     * currentPage stays at -1 until a scroll callback sets it, and is -1 again for each new list.
     */
    public int currentPage = -1;
    public boolean isLoading = false;

    public boolean isFetching = false;

    /**
     * Next page number for loadMore. fetchVideoList loads page 1 itself and then sets this back to
     * 2; loadMore passes the value on and then adds one.
     */
    public int pageidd = 2;


    /**
     * cat_id is the server id of the category being paged; cat_pos is its index in
     * datassArrayList. A strip tap sets both, and LoadMoreDataList moves both forward together
     * when a category runs out.
     */
    public int cat_id = 1;
    public int cat_pos = 0;

    /**
     * itemcount counts videos added since the last type 1 row and is never reset when a new list
     * starts. If the last list ended with a count of 3, the new list gets its first type 1 row
     * after two videos, since 3 + 2 reaches lines_beetween_ads of 5.
     */
    private Boolean native_ads_enabled = true;
    private Integer itemcount = 0;
    private Integer lines_beetween_ads = 5;
    /**
     * False while the activity is resumed, true after onPause, onStop or onDestroy; onBackPressed
     * reads it. It is a boxed Boolean, so it must be set before it is read; onCreate does this.
     */
    public Boolean isActivityLeft;

    public boolean flagstop = true;


    /**
     * Vertical feed plus PagerSnapHelper snaps one row at a time. That lets the play listener
     * treat the last visible position as the row on screen. The category strip scrolls
     * horizontally.
     */
    private void InitActions() {

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        HorizontalLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv_category.setLayoutManager(HorizontalLayout);


        // mkdir creates only the last element of this fixed path, and returns false if the folder
        // already exists or its parent is missing. The result only picks which line is printed,
        // and nothing later reads it.
        File folder = new File("/storage/emulated/0/Hello Status/");
        boolean success = folder.mkdir();
        if (success) {
            System.out.println("Directory created");
        } else {
            System.out.println("Directory is not created");
        }
    }


    /**
     * Must run before InitListerns and InitActions, which call methods on these views.
     */
    private void FindByIds() {

        ads = findViewById(R.id.ads);
        rv_category = findViewById(R.id.rv_category);
        dicover = findViewById(R.id.dicover);
        p_bar = findViewById(R.id.p_bar);
        recyclerView = findViewById(R.id.recylerview);

    }


    /**
     * A strip tap switches the feed to the tapped category, starting again from its page 1.
     */
    private void InitListerns() {

        dicover.setOnClickListener(view -> Toast.makeText(context, "Something Happens...", Toast.LENGTH_SHORT).show());

        rv_category.addOnItemTouchListener(new RecyclerTouchListener(this, rv_category, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // cat_pos follows the tap, so when this category runs out LoadMoreDataList moves
                // on from the tapped entry.
                cat_id = datassArrayList.get(position).getId();
                cat_pos = position;
                // The held player is released first, so the old video stops while the new list
                // loads.
                Privious_Player();
                fetchVideoList(cat_id);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    /**
     * Key handler for the no-internet dialogs: back dismisses the dialog and consumes the key, and
     * any other key returns false so the dialog handles it as usual. The key action is not
     * checked, so both press and release of back reach dismiss.
     */
    public static boolean dismissOnBackPress(Dialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }


    /**
     * Installs a fresh adapter over updatelistiem each time a first page arrives. setHasStableIds
     * is called before setAdapter because RecyclerView rejects that change once the adapter has
     * observers.
     */
    private void Set_Adapter() {

        // The scroll listeners read only fields and the shared list, so the first adapter adds
        // them once; a new list starts with no row playing.
        boolean first = adapter == null;
        currentPage = -1;
        adapter = new Watch_Videos_Adapter(context, updatelistiem, VideoActivity::ignoreItemClick, this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);


        if (first) recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A scroll within the row that already plays keeps its player.
                if (lastVisibleItem == currentPage) return;

                // currentPage follows the position stored in lastVisibleItem on every scroll
                // callback that reaches another row. The same value is read again by the
                // player-state handler and captured by the gesture handlers in Set_Player.
                currentPage = lastVisibleItem;
                Privious_Player();
                // Type 2 is the default and is the type Set_Player plays, so a row whose lookup
                // fails is still treated as a video. Type 1 rows, which the list loaders insert,
                // fall to the default branch and leave no player running.
                int viewType = 2;
                try {
                    viewType = updatelistiem.get(currentPage).getViewType();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                switch (viewType) {
                    case 2:
                        try {
                            Set_Player(currentPage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        Privious_Player();
                        if (privious_player != null) {
                            // A non-video row has nothing to buffer, so the progress bar is
                            // hidden.
                            p_bar.setVisibility(View.GONE);
                            privious_player.setPlayWhenReady(false);
                        }
                        break;
                }
            }

        });
        if (first) initScrollListener();


    }

    /**
     * Reports only whether an active network is connected, not whether the server answers. Each
     * loader checks it before it enqueues a request.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Loads the category strip. With no network it shows a dialog that touches outside cannot
     * close; try again calls featchData again, which shows a new dialog if the network is still
     * down, and back closes it without a retry.
     */
    private void featchData() {


        if (!isNetworkAvailable()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_nointernet);
            dialog.setCancelable(false);
            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
            btnDialog.setOnClickListener(view -> {
                dialog.dismiss();
                featchData();
                // The paging flag is cleared too, so a bottom scroll after the retry can load
                // again.
                isLoading = false;
            });
            dialog.show();
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> dismissOnBackPress(dialog, dialogInterface, keyCode, event));
            // Show Internet Connection Dialog
        } else {
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch views and adapters directly.
            VideoStatusClient
                    .getClientstatus()
                    .create(VideoStatusService.class)
                    .getCategory(SnakeUtils.MYSECRET)
                    .enqueue(new Callback<Category>() {
                        @Override
                        public void onResponse(Call<Category> call, Response<Category> response) {
                            try {
                                // Any code other than 200 shows the key error dialog. With 200,
                                // the body's status flag must also be true, or nothing changes.
                                if (response.code() == 200) {
                                    if (response.body().isStatus()) {
                                        try {
                                            if (response.isSuccessful()) {

                                                // cat_pos is not touched here; on a fresh activity
                                                // it is 0, which matches the first entry chosen just
                                                // below.
                                                datassArrayList = response.body().getDatas();

                                                if (datassArrayList.size() != 0) {
                                                    cat_id = datassArrayList.get(0).getId();
                                                    fetchVideoList(cat_id);
                                                }
                                                // The first category is marked selected before its
                                                // adapter is built, so the strip opens with it
                                                // highlighted. On an empty list this get throws, the
                                                // catch below only logs it, and the strip gets no
                                                // adapter.
                                                datassArrayList.get(0).setSelected(true);
                                                categoryAdapter = new CategoryAdapter(VideoActivity.this, datassArrayList);
                                                rv_category.setAdapter(categoryAdapter);

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // The dialog shows only while the activity is not finishing,
                                    // since a response can arrive after the user has left. Its one
                                    // button just dismisses it.
                                    final Dialog dialog = new Dialog(VideoActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.dialog_keyerror);

                                    LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                                    btnDialog.setOnClickListener(v -> dialog.dismiss());
                                    if (!isFinishing()) {
                                        dialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<Category> call, Throwable t) {
                            final Dialog dialog = new Dialog(VideoActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_keyerror);

                            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                            btnDialog.setOnClickListener(v -> dialog.dismiss());
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                    });

        }
    }


    /**
     * Loads page 1 of the given category and replaces the whole feed. Both lists are cleared, the
     * page is copied into updatelistiem with type 1 rows, pageidd goes back to 2 and Set_Adapter
     * installs a new adapter. The parameter hides the field, so a retry from the dialog asks for
     * the id first passed in.
     */
    public void fetchVideoList(int cat_id) {

        if (!isNetworkAvailable()) {


            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_nointernet);
            dialog.setCancelable(false);
            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
            btnDialog.setOnClickListener(view -> {
                dialog.dismiss();
                fetchVideoList(cat_id);
                isLoading = false;
            });
            dialog.show();
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> dismissOnBackPress(dialog, dialogInterface, keyCode, event));
            // Show Internet Connection Dialog
        } else {

            // isFetching keeps a second first-page request from starting while one is in flight.
            // It is cleared when any response or a failure arrives.
            if (!isFetching) {
                isFetching = true;
                VideoStatusClient
                        .getClientstatus()
                        .create(VideoStatusService.class)
                        .GetVideoList(SnakeUtils.MYSECRET, cat_id, 1)
                        .enqueue(new Callback<VideoList_Model>() {
                            @Override
                            public void onResponse(Call<VideoList_Model> call, Response<VideoList_Model> response) {
                                isFetching = false;
                                try {
                                    // A code other than 200 ends here with no dialog. Only a false
                                    // status, or an exception while checking the body, shows one.
                                    if (response.code() == 200) {

                                        if (response.body().isStatus() && response.isSuccessful()) {
                                            try {

                                                // updatelistiem is cleared in place rather than
                                                // replaced, because the adapter and both scroll
                                                // listeners read this same static list.
                                                if (updatelistiem != null) {
                                                    updatelistiem.clear();
                                                }

                                                if (listiem != null) {
                                                    listiem.clear();
                                                }


                                                listiem = response.body().getData().getDatass();

                                                // Example with itemcount at 0 and a page of 12
                                                // videos: type 1 rows go in after the 5th and 10th
                                                // videos, giving 14 rows, and itemcount ends at 2.
                                                for (int a = 0; a < listiem.size(); a++) {
                                                    updatelistiem.add(listiem.get(a));

                                                    if (native_ads_enabled) {
                                                        itemcount++;
                                                        if (itemcount == lines_beetween_ads) {
                                                            itemcount = 0;
                                                            updatelistiem.add(new VideoList_Model.Datas.Datass().setViewType(1));
                                                        }
                                                    }
                                                }
                                                pageidd = 2;
                                                // Set_Adapter also resets currentPage. RecyclerView
                                                // calls onScrolled with zero deltas after layout, so
                                                // the play listener then starts a player on the
                                                // first visible row without any user scroll.
                                                Set_Adapter();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            final Dialog dialog = new Dialog(VideoActivity.this);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.setContentView(R.layout.dialog_keyerror);

                                            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                                            btnDialog.setOnClickListener(v -> dialog.dismiss());
                                            if (!isFinishing()) {
                                                dialog.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A null body or data lands here and shows the key error
                                    // dialog. The inner catch above logs copy failures without a
                                    // dialog.
                                    e.printStackTrace();

                                    final Dialog dialog = new Dialog(VideoActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.dialog_keyerror);

                                    LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                                    btnDialog.setOnClickListener(v -> dialog.dismiss());
                                    if (!isFinishing()) {
                                        dialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<VideoList_Model> call, Throwable t) {
                                isFetching = false;
                                final Dialog dialog = new Dialog(VideoActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_keyerror);

                                LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                                btnDialog.setOnClickListener(v -> dialog.dismiss());
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
            }
        }

    }


    /**
     * Paging listener: when the last visible position equals the last index of updatelistiem, the
     * next page is requested. With 14 rows that is position 13, and a type 1 row at the end counts
     * as the bottom as well.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // isLoading is set just after loadMore starts an async request, so later scroll
                // callbacks skip loading until its response or failure resets it, or back closes
                // the no-internet dialog.
                if (!isLoading) {
                    // On an empty list size() - 1 is -1, the same value
                    // findLastVisibleItemPosition returns when no row is laid out, so an empty
                    // feed also triggers loadMore.
                    if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == updatelistiem.size() - 1) {
                        //bottom of list!
                        loadMore();
                        isLoading = true;
                    }
                }
            }
        });
    }


    /**
     * pageidd advances as soon as the request is queued, before any answer, so the error paths
     * below set it back to the page they asked for.
     */
    private void loadMore() {
        LoadMoreDataList(pageidd);
        pageidd++;
    }


    /**
     * Fetches one page of cat_id and appends it to updatelistiem. If the page is empty and another
     * category follows, it moves the selection to that category and fetches its page 1 through a
     * recursive call. Unlike fetchVideoList, it keeps the current adapter and only notifies it.
     */
    public void LoadMoreDataList(int page) {

        if (!isNetworkAvailable()) {


            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nointernet);
            dialog.setCancelable(false);
            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
            btnDialog.setOnClickListener(view -> {
                dialog.dismiss();
                // The retry leaves isLoading set, so the paging listener stays idle until this
                // page's response or failure clears it.
                LoadMoreDataList(page);
            });
            dialog.show();

            // Back gives this load up, so the next scroll to the bottom asks for the same page.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    isLoading = false;
                    pageidd = page;
                }
                return dismissOnBackPress(dialog, dialogInterface, keyCode, event);
            });

        } else {

            VideoStatusClient
                    .getClientstatus()
                    .create(VideoStatusService.class)
                    .GetVideoList(SnakeUtils.MYSECRET, cat_id, page)
                    .enqueue(new Callback<VideoList_Model>() {
                        @Override
                        public void onResponse(Call<VideoList_Model> call, Response<VideoList_Model> response) {
                            // Cleared first, for every response code, so the next scroll to the
                            // bottom can load again.
                            isLoading = false;
                            try {
                                if (response.code() == 200) {

                                    if (response.body().isStatus() && response.isSuccessful()) {
                                        try {
                                            isFetching = false;
                                            listiem = response.body().getData().getDatass();
                                            // max is the old size plus the page size. a starts at
                                            // the old size and counts up to max, so the loop runs
                                            // exactly listiem.size() times even though type 1 rows
                                            // push updatelistiem past max. j walks listiem.
                                            int max = updatelistiem.size() + listiem.size();

                                            // Here pageidd is set to 1 for the recursive request,
                                            // then to 2 so the next loadMore asks for the second
                                            // page of the new category. The request is async, so
                                            // the assignment of 2 runs before its response
                                            // arrives. The last category has no next one: its
                                            // empty page adds nothing.
                                            if (listiem.size() == 0 && cat_pos + 1 < datassArrayList.size()) {
                                                // this category is exhausted, continue with the next one

                                                pageidd = 1;
                                                cat_pos = cat_pos + 1;
                                                cat_id = datassArrayList.get(cat_pos).getId();

                                                // All flags are cleared and only the new category's
                                                // is set, so exactly one strip entry shows as
                                                // selected.
                                                for (Category.Datas data : datassArrayList) {
                                                    data.setSelected(false);
                                                }

                                                datassArrayList.get(cat_pos).setSelected(true);
                                                categoryAdapter.notifyDataSetChanged();

                                                // The recursive call checks the network and enqueues
                                                // again. If that category is empty too, its response
                                                // moves one step further, so a run of empty
                                                // categories is skipped one request at a time,
                                                // stopping at the last category.
                                                LoadMoreDataList(pageidd);
                                                pageidd = 2;
                                            } else {

                                                // Example: 14 rows, itemcount at 2 and a page of 4
                                                // videos. A type 1 row follows the third new video,
                                                // giving 19 rows, and itemcount ends at 1.
                                                int j = 0;

                                                for (int a = updatelistiem.size(); a < max; a++) //add the new videos to the adapter list array.
                                                {
                                                    updatelistiem.add(listiem.get(j));

                                                    if (native_ads_enabled) {
                                                        itemcount++;
                                                        if (itemcount == lines_beetween_ads) {
                                                            itemcount = 0;
                                                            updatelistiem.add(new VideoList_Model.Datas.Datass().setViewType(1));
                                                        }
                                                    }
                                                    j++;
                                                }


                                                // The whole adapter is notified rather than an
                                                // inserted range, so visible rows may be bound
                                                // again.
                                                adapter.notifyDataSetChanged();

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A false status with code 200 gives the page back for the
                                        // next attempt, and shows no dialog.
                                        pageidd = page;
                                    }
                                } else {
                                    // A refused or failed page is asked for again by the next load.
                                    pageidd = page;

                                    final Dialog dialog = new Dialog(VideoActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.dialog_keyerror);

                                    LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                                    btnDialog.setOnClickListener(v -> dialog.dismiss());
                                    if (!isFinishing()) {
                                        dialog.show();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoList_Model> call, Throwable t) {
                            // A transport failure clears both flags, gives the page back and shows
                            // the key error dialog.
                            isFetching = false;
                            isLoading = false;
                            pageidd = page;
                            final Dialog dialog = new Dialog(VideoActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_keyerror);

                            LinearLayout btnDialog = dialog.findViewById(R.id.tryagain);
                            btnDialog.setOnClickListener(v -> dialog.dismiss());
                            if (!isFinishing()) {
                                dialog.show();
                            }

                        }
                    });

        }
    }


    /**
     * The newest player. Set_Player stores each player it builds here, Privious_Player releases it
     * before the next one is built, and the lifecycle callbacks pause or release it.
     */
    public SimpleExoPlayer privious_player;

    /**
     * Builds a new player for the row at the given position. A view count with count type 1 is
     * queued for the item's id before any player setup, so a later throw in this method does not
     * stop the count.
     */
    public void Set_Player(int currentPage) {
        VideoList_Model.Datas.Datass item = updatelistiem.get(currentPage);
        SetCounts (item.getId(),1);

        // The arguments are min and max buffer, buffer needed to start, and buffer needed after a
        // rebuffer, all in ms. Playback starts once 500 ms is buffered, or 1024 ms after a stall,
        // and at most about a second is held.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1024, 1024, 500, 1024)
                .createDefaultLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        SimpleExoPlayer player =
                ExoPlayerFactory.newSimpleInstance(
                        context,
                        new DefaultRenderersFactory(context),
                        trackSelector,
                        loadControl);


        // The user agent reads name/version (Linux;Android release) followed by the player library
        // tag. If the package lookup fails, the version stays "?".
        String appname = context.getResources().getString(R.string.app_name);
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        String UA = appname + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ";
        UA += "ExoPlayerLib/" + "2.11.6";


        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, UA);

        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

        // The media address comes from getVideo_thumb and is played as a single progressive
        // stream.
        Uri uri = Uri.parse(item.getVideo_thumb());

        // The source built below passes no cache key and no tag, and checks whether to keep
        // loading after each 1 MiB (1024 * 1024 bytes) read.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // This is the MediaSource representing the media to be played.
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource(uri,
                        dataSourceFactory,
                        extractorsFactory,
                        loadErrorPolicy,
                        null,
                        1024 * 1024,
                        null);
        // Prepare the player with the source.
        player.prepare(videoSource, true, true);


        // prepare above resets both position and state. The activity then listens to this player
        // for buffering and end events, until Privious_Player removes it.
        player.addListener(VideoActivity.this);

        // The playerview is looked up inside the row laid out at currentPage. A failure here is
        // caught and logged by the scroll listener that calls it.
        PlayerView playerView = layoutManager.findViewByPosition(currentPage).findViewById(R.id.playerview);
        playerView.setPlayer(player);
        // Playback begins as soon as the start buffer set above is filled.
        player.setPlayWhenReady(true);

        // From here on, Privious_Player, the gesture handlers and the lifecycle callbacks all act
        // on this player.
        privious_player = player;


        // onTouch returns true for every event, so the PlayerView's own controller never sees
        // touches; taps reach only the gesture detector.
        playerView.setOnTouchListener(new View.OnTouchListener() {

            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // GestureDetector also reports onSingleTapUp for the first tap of a double tap. On
                // a playing video that first tap pauses it, then onDoubleTap resumes it and sends
                // the like.
                public boolean onDoubleTap(MotionEvent e) {
                    if (!player.getPlayWhenReady()) {
                        privious_player.setPlayWhenReady(true);
                    }
                    Like_Video(currentPage, item);
                    return super.onDoubleTap(e);
                }

                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }

                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    return true;
                }

                // A single tap toggles playWhenReady, so the video pauses or resumes.
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    if (!player.getPlayWhenReady()) {
                        privious_player.setPlayWhenReady(true);
                    } else {
                        privious_player.setPlayWhenReady(false);
                    }

                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


    }

    /**
     * flagstop lets only one like request run at a time. It becomes true again on any response or
     * failure.
     */
    public void Like_Video(int position, VideoList_Model.Datas.Datass item) {

        if (flagstop) {
            flagstop = false;

            VideoStatusClient
                    .getClientstatus()
                    .create(VideoStatusService.class)
                    .getVideoUpdate(item.getId(), 4, SnakeUtils.MYSECRET)
                    .enqueue(new Callback<VideoModel>() {
                        @Override
                        public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                            flagstop = true;
                            try {
                                if (response.code() == 200 && response.body().isStatus()) {
                                    // The item is removed and put back at the same index after it
                                    // is updated, then the whole adapter is notified. position is
                                    // the row index captured when the player was built, which
                                    // stays valid while pages are only appended.
                                    updatelistiem.remove(position);

                                    item.setLiked("1");
                                    item.setVideo_like(response.body().getData().getVideo_like());
                                    updatelistiem.add(position, item);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoModel> call, Throwable t) {
                            flagstop = true;
                        }
                    });
        }
    }


    /**
     * Given to the adapter as its click callback; it does nothing.
     */
    public static void ignoreItemClick(int pos, VideoList_Model.Datas.Datass model, View v) {

    }

    /**
     * Queues an update for video_id with the given count type and ignores the result. Both
     * callbacks are empty, so a failure is dropped without a retry.
     */
    private void SetCounts(String video_id, int count_type) {
        VideoStatusClient
                .getClientstatus()
                .create(VideoStatusService.class)
                .getVideoUpdate(video_id, count_type, SnakeUtils.MYSECRET)
                .enqueue(new Callback<VideoModel>() {
                    @Override
                    public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {

                    }

                    @Override
                    public void onFailure(Call<VideoModel> call, Throwable t) {

                    }
                });

    }

    /**
     * Every player reports here, since each one adds this activity as a listener. Privious_Player
     * removes the old player first, so events come from the current one. STATE_IDLE leaves the
     * progress bar as it is.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                p_bar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                p_bar.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED: // move on to the next video
                // Scrolling on to the next row makes the play listener release this player and
                // build one for that row.
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), currentPage + 1);
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * The listener is removed before release so a released player sends nothing more to
     * onPlayerStateChanged. The field still refers to the released player afterwards.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(VideoActivity.this);
            privious_player.release();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    /**
     * The view applies the insets as usual, then a copy is returned with the top system inset set
     * to 0 and left, right and bottom kept. The decor view's children receive that copy, so none
     * of them reserves room for the status bar.
     */
    public static WindowInsets applyWindowInsetsNoTop(View v, WindowInsets insets) {
        WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
        return defaultInsets.replaceSystemWindowInsets(
                defaultInsets.getSystemWindowInsetLeft(),
                0,
                defaultInsets.getSystemWindowInsetRight(),
                defaultInsets.getSystemWindowInsetBottom());
    }

    /**
     * Installs the inset listener, then asks for insets to be applied again so the listener takes
     * effect at once. From Lollipop on, the status bar color is set to transparent.
     */
    public void setStatusBarTransparentFlag() {
        View decorView = getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener(VideoActivity::applyWindowInsetsNoTop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            decorView.requestApplyInsets();
        } else {
            decorView.requestFitSystemWindows();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

    }

    /**
     * Starts loading one interstitial when the activity is created. All listener callbacks are
     * empty, so a failed load only leaves isLoaded false, and onBackPressed then shows nothing.
     */
    public void LoadAdss() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.videoplay_back_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });


    }


    /**
     * super.onBackPressed runs first and normally finishes the activity. The interstitial is then
     * shown only if it has loaded and isActivityLeft is still false.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                if (!isActivityLeft) {
                    mInterstitialAd.show();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: context is set before InitActions builds the layout managers from it. The
     * views are found before listeners and managers use them, and featchData comes last because
     * its callbacks reach rv_category and, through fetchVideoList, the feed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setStatusBarTransparentFlag();
        }


        isActivityLeft = false;
        context = VideoActivity.this;

        LoadAdss();
        FindByIds();
        InitListerns();
        InitActions();
        featchData();

        // The ads button is shown and wired only when the list has entries, which keeps the random
        // index in NativeDialog within a positive bound.
        if (MainActivity.adsList != null && MainActivity.adsList.size() > 0) {

            ads.setVisibility(View.VISIBLE);
            NativeDialog();
        }


    }


    /**
     * Wires the ads button. Each tap inflates a fresh dialog, picks one entry of
     * MainActivity.adsList at random and fills the image, icon and name from it. The image and the
     * install button both open that entry's url and close the dialog.
     */
    private void NativeDialog() {


        ads.setOnClickListener(v -> {

            final View customNative = getLayoutInflater().inflate(R.layout.customnativedialog, null);

            ImageView ads_media, ads_icon;
            TextView ads_name;
            TextView installbtn;

            ads_media = customNative.findViewById(R.id.ads_media);
            ads_icon = customNative.findViewById(R.id.ads_icon);

            ads_name = customNative.findViewById(R.id.ads_name);
            installbtn = customNative.findViewById(R.id.installbtn);

            ImageView close;
            close = customNative.findViewById(R.id.closead);

            final AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
            builder.setView(customNative);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!isFinishing()) {
                dialog.show();
            }

            Random random = new Random();
            // nextInt returns 0 to size - 1, so with three ads the index is 0, 1 or 2. The list is
            // read on each tap, so its size at tap time is what counts.
            int position = random.nextInt(MainActivity.adsList.size());

            Glide.with(VideoActivity.this)
                    .load(MainActivity.adsList.get(position).getAds_media())
                    .into(ads_media);

            Glide.with(VideoActivity.this)
                    .load(MainActivity.adsList.get(position).getAds_icon())
                    .into(ads_icon);

            ads_name.setText(MainActivity.adsList.get(position).getAds_name());


            close.setOnClickListener(view -> {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            });

            ads_media.setOnClickListener(view -> {

                try {
                    Uri uri = Uri.parse(MainActivity.adsList.get(position).getAds_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. If no app handles
                    // the url, startActivity throws, the catch logs it, and the dialog stays open.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            installbtn.setOnClickListener(view -> {
                try {

                    Uri uri = Uri.parse(MainActivity.adsList.get(position).getAds_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        });

    }

    /**
     * Releases the player held in privious_player, the only one this activity keeps a reference
     * to.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
        if (privious_player != null) {
            privious_player.release();
        }
    }

    /**
     * Only playWhenReady is turned off, so the player keeps its buffer and position. onResume does
     * not turn it back on; a tap or a new row does.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Repeats the pause from onPause and marks the activity as left.
     */
    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Clears isActivityLeft, so onBackPressed may show the ad again once the activity is back in
     * front.
     */
    @Override
    public void onResume() {
        isActivityLeft = false;
        super.onResume();
    }


}
