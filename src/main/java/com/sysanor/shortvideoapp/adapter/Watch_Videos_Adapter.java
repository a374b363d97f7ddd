/*
 * Feeds a vertical list of videos mixed with native ads, and handles saving and sharing of each
 * video. getItemViewType maps each item's own view type to an ad row or a video row.
 * onBindViewHolder fills video rows, marks whether the video already exists in the local save
 * folder, reports a view through SetCounts and wires click listeners through bind. A download goes
 * from downloadThumb to DownloadData, which shows a dialog with an ad, downloads with PRDownloader
 * and then reports the save and, when asked, the share. The adapter fields nativeAd, dialog,
 * progressBar and isDownloading are shared by every row.
 */
package com.sysanor.shortvideoapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.listeners.ItemClickDispatchListener;
import app.ui.adapter.listeners.LikeClickListener;
import app.ui.adapter.listeners.ThumbDownloadForcedListener;
import app.ui.adapter.listeners.ThumbDownloadListener;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.RestThings.VideoStatusClient;
import com.sysanor.shortvideoapp.RestThings.VideoStatusService;
import com.sysanor.shortvideoapp.model.VideoList_Model;
import com.sysanor.shortvideoapp.model.VideoModel;
import com.sysanor.shortvideoapp.moreutils.SharePrefs;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;

/**
 * One adapter instance serves every row, so its download fields hold state for one download at a
 * time across the whole list.
 */
public class Watch_Videos_Adapter extends RecyclerView.Adapter<Watch_Videos_Adapter.CustomViewHolder> {
    /**
     * Backing list read by position in getItemCount, getItemViewType and onBindViewHolder; it is
     * held by reference, so the caller's later changes show up here.
     */
    private ArrayList<VideoList_Model.Datas.Datass> dataList;
    public Context context;
    private OnItemClickListener listener;
    /**
     * View-type codes; an item whose getViewType() returns 1 becomes an ad row, and every other
     * value becomes a video row.
     */
    private final static int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private final static int MENU_ITEM_VIEW_TYPE = 2;
    /**
     * The most recent adapter-level native ad. The download dialog's loader destroys the previous
     * one before replacing it, and refreshAd destroys it when its own ad arrives.
     */
    private UnifiedNativeAd nativeAd;



    public DownloadRequest downloadManager;
    /**
     * Dialog from the latest DownloadData call; its close button dismisses whichever dialog this
     * field holds at the time of the click.
     */
    private      AlertDialog                     dialog;
    public      Activity activity;
    public      ProgressBar     progressBar;

    public  TextView       adslayout;
    /**
     * Recomputed on each downloadThumb call: true when no file with the video's name exists in the
     * save folder.
     */
    private boolean notSaved = true;
    /**
     * Set when a download starts and cleared on completion or error, so a second request meanwhile
     * only shows a toast.
     */
    private boolean         isDownloading;
    public FrameLayout frameLayout;
    /**
     * The context loads resources and shows toasts, while the activity inflates the dialog and ad
     * layouts.
     */
    public Watch_Videos_Adapter(Context context, ArrayList<VideoList_Model.Datas.Datass> dataList, OnItemClickListener listener, Activity activity) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
        this.activity  = activity;

    }




    @Override
    public int getItemCount() { return dataList.size(); }

    /**
     * Ad rows get an ad holder that starts loading its own ad as it is built. Each new video
     * holder also triggers refreshAd, so scrolling that creates holders issues ad requests.
     */
    @Override
    public Watch_Videos_Adapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder  holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:

                View fbNativeLayout = inflater.inflate(R.layout.item_facebook_ads, parent, false);
                holder = new FacebookNativeHolder(fbNativeLayout);

                break;

            case MENU_ITEM_VIEW_TYPE:
                View menuItemLayoutView = inflater.inflate(R.layout.item_watch_layout, parent, false);
                holder = new Watch_Videos_Adapter.CustomViewHolder(menuItemLayoutView);
                // Runs once per created video holder, not once per bind.
                refreshAd();
                break;

            default:
                 // Reached only for view types other than 1 and 2, which getItemViewType never
                 // returns; it inflates the same video layout.
                 menuItemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_watch_layout,parent,false);
                 holder = new Watch_Videos_Adapter.CustomViewHolder(menuItemLayoutView);
                 break;



        }


        // The default branch means holder is never null here.
        return holder;
    }

    /**
     * Reads the item's own type field, so for example an item with view type 1 is drawn as an ad
     * and one with 0 or 3 as a video.
     */
    @Override
    public int getItemViewType(int position) {
        VideoList_Model.Datas.Datass recyclerViewItem = dataList.get(position);
        if (recyclerViewItem.getViewType()==UNIFIED_NATIVE_AD_VIEW_TYPE) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Binds only video rows; ad holders fill themselves when their constructor runs, so nothing is
     * done here for them.
     */
    @Override
    public void onBindViewHolder(Watch_Videos_Adapter.CustomViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                VideoList_Model.Datas.Datass model = dataList.get(position);

                // Any exception in this block, such as a missing user object, ends binding
                // quietly, leaving the remaining fields with the recycled holder's old values.
                try {
                    // The file name is the thumb URL after its last slash: "a/b/clip.mp4" gives
                    // "clip.mp4". With no slash, lastIndexOf returns -1 and the whole string is
                    // used.
                    String       replace = model.getVideo_thumb().substring(model.getVideo_thumb().lastIndexOf('/') + 1);
                    // A file of that name in the save folder counts as already saved and gets the
                    // green icon.
                    if (new File("/storage/emulated/0/Hello Status/" + replace).exists()) {
                        holder.iv_icon.setImageResource( R.drawable.saved_green);
                    } else {
                        holder.iv_icon.setImageResource( R.drawable.save);
                    }
                    // Type 1 reports a view; the reply later overwrites tv_view with the server's
                    // count.
                    SetCounts(model.getId(),1, holder);
                        // Re-binding replaces the listeners, so a recycled holder acts on the
                        // current position and item.
                        holder.bind(position, model, listener, holder);
                    holder.tv_name.setText(model.getUser().getUsername());
                    holder.desc_txt.setText(model.getHashtags());
                    holder.tv_like.setText(model.getVideo_like());
                    holder.tv_view.setText(model.getVideo_view());
                    holder.tv_share_count.setText(model.getVideo_share_count());
                    holder.tv_save_count.setText(model.getVideo_save_count());
                    Glide.with(context).load(model.getUser().getProfile()).into(holder.iv_profile);

                    try {
                        // The liked flag is compared as the string "1", and anything else,
                        // including null, shows the empty heart. A liked item also stores ISLIKED
                        // as true in the shared preferences, and this code never sets it back to
                        // false.
                        if ("1".equals(model.getLiked())) {
                            holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_red));
                            SharePrefs.getInstance(context).putBoolean(SharePrefs.ISLIKED, true);
                            holder.tv_like.setText(model.getVideo_like());
                        } else {
                            holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart));
                            holder.tv_like.setText(model.getVideo_like());
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }

                break;
        }
    }


    /**
     * Holds the views of one video row; the ad holder extends it, so both fit the adapter's single
     * holder type.
     */
    public class CustomViewHolder extends  RecyclerView.ViewHolder {
        public     TextView tv_name, tv_view, tv_share_count, tv_like, tv_save_count, desc_txt;
        public     CircleImageView iv_profile;
        public     PlayerView playerview;
        public     ImageView iv_icon,iv_like;
        public  static final int INITIAL_VALUE = 0;


        /**
         * Returns the enclosing adapter, so code that holds only a holder can call adapter methods
         * such as downloadThumb or SetCounts.
         */
        public Watch_Videos_Adapter getAdapter() {
            return Watch_Videos_Adapter.this;
        }

        /**
         * Views are looked up once here and reused on every bind.
         */
        public CustomViewHolder(View itemView) {
            super(itemView);
            this.tv_name          = itemView.findViewById(R.id.tv_name);
            this.iv_profile       = itemView.findViewById(R.id.iv_profile);
            this.playerview       = itemView.findViewById(R.id.playerview);
            this.desc_txt         = itemView.findViewById(R.id.desc_txt);
            this.tv_view          = itemView.findViewById(R.id.tv_view);
            this.tv_share_count   = itemView.findViewById(R.id.tv_share_count);
            this.tv_save_count    = itemView.findViewById(R.id.tv_save_count);
            this.tv_like          = itemView.findViewById(R.id.tv_like);
            this.iv_icon          = itemView.findViewById(R.id.iv_icon);
            this.iv_like          = itemView.findViewById(R.id.iv_like);

        }

        /**
         * Attaches the per-row listeners, passing the current item and holder.
         */
        public void bind(int position, final VideoList_Model.Datas.Datass item, final Watch_Videos_Adapter.OnItemClickListener listener, final CustomViewHolder holder) {
            itemView.setOnClickListener(new ItemClickDispatchListener(listener, position, item));

            // Taps on the share count and on the save icon get different download listener
            // classes, and the heart gets the like listener.
            tv_share_count.setOnClickListener(new ThumbDownloadForcedListener(this, item, holder));
            iv_icon.setOnClickListener(new ThumbDownloadListener(this, item, holder));
            iv_like.setOnClickListener(new LikeClickListener(this, item, holder));

        }

    }

   /**
    * Ad row holder that requests and shows its own native ad as soon as it is built.
    */
   public class FacebookNativeHolder  extends CustomViewHolder {
        private LinearLayout nativeAdContainer;
        /**
         * Ad for this holder only, kept apart from the adapter-level nativeAd field.
         */
        private UnifiedNativeAd nativeAd;
        public FacebookNativeHolder(View fbNativeLayout) {
            super(fbNativeLayout);
            this.nativeAdContainer = fbNativeLayout.findViewById(R.id.native_ad_container);
            // The load starts in the constructor, so each created ad holder makes its own ad
            // request.
            Nativead(fbNativeLayout);


        }

        /**
         * Builds a loader for the scrolling-feed ad unit and puts each returned ad into the row's
         * container.
         */
        @SuppressLint("MissingPermission")
        private  void Nativead(View view) {

            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.video_scroll_native_ad));
            builder.forUnifiedNativeAd(
                    nativeAd -> {
                        // Destroys the ad this holder showed before, so only the newest ad is kept
                        // alive.
                        if (this.nativeAd !=null){
                            this.nativeAd.destroy();
                        }
                        this.nativeAd = nativeAd;

                        // Inflated without a parent, since it is added to nativeAdContainer right
                        // after, replacing whatever the container held.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.new_native,null);
                        populateUnifiedNativeAdView(nativeAd,adView);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adView);

                    });


            // The failure callback does nothing, so a failed load leaves the container as it was.
            AdLoader adLoader = builder.withAdListener(new AdListener() {


                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());



        }

    }
    /**
     * Callback for a tap on a whole video row, receiving the position, the item and the tapped
     * view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VideoList_Model.Datas.Datass item, View view);
    }

    /**
     * Entry point for saving a video or, with share set, for sharing it. An existing file is
     * shared or reported as already downloaded, and a missing one is handed to DownloadData. Any
     * exception is swallowed, so a failure here shows nothing.
     */
    public final void downloadThumb(String id,String download_url, final CustomViewHolder holder, final boolean share) {

        try {
            // A hidden status folder under DCIM is created first; if it is missing and cannot be
            // made, the method returns without downloading.
            File statusDirectory = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM),
                    ".WhatsApp Status");

            if (!statusDirectory.exists()) {
                boolean checks = statusDirectory.mkdirs();
                if (!checks) {
                    return;
                }
            }

            final File   saveDownloadStatusToDirectory;
            // Same name rule as in binding: the text after the last slash of the URL.
            String thumb =download_url.substring(download_url.lastIndexOf('/')+1);

            if (new File("/storage/emulated/0/Hello Status/"+thumb).exists()){

                notSaved=false;

            }else   {
                notSaved=true;
            }


            // Fixed save folder path, matching the one checked in onBindViewHolder and used by
            // DownloadData.
            saveDownloadStatusToDirectory = new File("/storage/emulated/0/Hello Status/");
            // Downloading or sharing happens in the "Hello Status" directory. A missing one is made
            // first; it then holds no saved file, so the video is downloaded.
            if (saveDownloadStatusToDirectory.exists()) {
                // Name of the file expected in the save folder, used for sharing an existing copy.
                final String replace = download_url.substring(download_url.lastIndexOf('/') + 1);

                // notSaved is true only when no file with this name exists yet.
                if (notSaved) {

                    DownloadData(id,download_url, holder,share);
                }
                else {


                    // A saved file is shared directly without downloading again; otherwise only a
                    // toast is shown.
                    if (share){

                        shareVia("video/mp4", "/storage/emulated/0/Hello Status/" + replace);

                    }else {
                        Toast.makeText(context, "Already downloaded...", Toast.LENGTH_SHORT).show();

                    }



                }

            }else {

                // The folder was just created, so it cannot hold the file, and the video is
                // downloaded.
                boolean checks = saveDownloadStatusToDirectory.mkdirs();
                if (!checks) {

                    return;
                }
                DownloadData(id,download_url, holder,share);

            }
        } catch (Exception ce) {
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, containing a progress bar and an ad slot, then
     * downloads the video into the save folder under its URL file name. The progressBar and
     * adslayout fields are reassigned to this dialog's views.
     */
    private void DownloadData(String id,String download_url, final CustomViewHolder holder,final boolean share) {
        final File   saveDownloadStatusToDirectory;
            saveDownloadStatusToDirectory = new File("/storage/emulated/0/Hello Status/");
            final String replace = download_url.substring(download_url.lastIndexOf('/') + 1);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.download_dialog, null);
            progressBar     = view.findViewById(R.id.progressBar);
            adslayout =view.findViewById(R.id.adslayout);
            final TextView close_btn = view.findViewById(R.id.close_btn);
            final TextView downlod_txt = view.findViewById(R.id.downlod_txt);
            // Close only dismisses the dialog and does not stop a running download.
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RelativeLayout relativeLayout = view.findViewById(R.id.dioge);
            final Animation animation  = AnimationUtils.loadAnimation(context, R.anim.shake);
            // Since the dialog cannot be cancelled, a tap on its background shakes it.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    relativeLayout.startAnimation(animation);

                }
            });
            final TextView downloads_txt = view.findViewById(R.id.download_progress);

            // This loader uses the general native ad unit; the ad fills the dialog's placeholder
            // and replaces the adapter-level nativeAd.
            AdLoader.Builder   builders=(new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad)));
            builders.forUnifiedNativeAd(nativeAd -> {
                if (this.nativeAd !=null){
                    this.nativeAd.destroy();
                }

                this.nativeAd =nativeAd;

                frameLayout = view.findViewById(R.id.fl_adplaceholder);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_adlayout,null);
                populateUnifiedNativeAdView(nativeAd,adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            });
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(view);
            dialogBuilder.setCancelable(false);

            // Created after the ad loader is set up but before the ad is requested, so the ad can
            // arrive while the dialog is already showing.
            dialog = dialogBuilder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            adslayout =view.findViewById(R.id.adslayout);


            // The adslayout view is shown when the ad fails and hidden when it loads or records an
            // impression.
            AdLoader adLoader = builders.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adslayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdImpression() {
                    adslayout.setVisibility(View.GONE);
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    adslayout.setVisibility(View.GONE);
                    super.onAdLoaded();
                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder().build();

            adLoader.loadAd(adRequest);

            // Only one download runs at a time. A second request still shows its dialog, with a
            // toast that another download is running.
            if (isDownloading) {

                Toast.makeText(context, context.getResources().getString(R.string.another_download), Toast.LENGTH_SHORT).show();
            } else {
            isDownloading = true;
            this.progressBar.setMax(100);
            this.progressBar.setProgress(0);
            // The row's save icon is hidden during the download and comes back on completion or
            // error.
            holder.iv_icon.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            downloads_txt.setVisibility(View.VISIBLE);
            String path = saveDownloadStatusToDirectory.getPath();
            // The file lands in the save folder under the same name that downloadThumb and
            // onBindViewHolder check for.
            DownloadRequest downloadManager = PRDownloader.download(download_url , path, replace).build();
            downloadManager.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Percent done in whole numbers: 512 of 2048 bytes gives 51200 / 2048 = 25,
                    // shown as "25%".
                    long currentProgress = ((progress.currentBytes* 100L) / progress.totalBytes);
                    System.out.println(currentProgress);
                    downloads_txt.setText(currentProgress+"%");
                    progressBar.setProgress((int)currentProgress);

                }
            });
            downloadManager.start(new OnDownloadListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadComplete() {
                    // On success the icon turns green and a save is reported with type 3. When
                    // sharing, the file is shared and a share is reported with type 2.
                    isDownloading = false;
                    progressBar.setVisibility(View.INVISIBLE);
                    downloads_txt.setVisibility(View.INVISIBLE);
                    holder.iv_icon.setVisibility(View.VISIBLE);
                    holder.iv_icon.setImageResource( R.drawable.saved_green);

                    SetCounts(id,3, holder);
                    if (share){

                        shareVia("video/mp4", saveDownloadStatusToDirectory.getPath() + "/" + replace);
                        SetCounts(id,2, holder);
                    }
                    downlod_txt.setText("Video Downloaded Successfully");
                }

                @Override
                public void onError(com.downloader.Error error) {
                    Toast.makeText(context, "network error", Toast.LENGTH_SHORT).show();
                    isDownloading = false;
                    progressBar.setMax(100);
                    progressBar.setProgress(0);
                    holder.iv_icon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    downloads_txt.setVisibility(View.INVISIBLE);
                }
            });
            }
            dialog.show();



    }
    /**
     * Destroys the current adapter-level ad, stores the new one and shows it in the placeholder of
     * the given view.
     */
    private void showNativeAd(View view, UnifiedNativeAd unifiedNativeAd) {
        if (nativeAd !=null){
            nativeAd.destroy();
        }
        nativeAd = unifiedNativeAd;

        frameLayout = view.findViewById(R.id.fl_adplaceholder);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_adlayout,null);
        populateUnifiedNativeAdView(nativeAd,adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Destroys the ad held in the nativeAd field.
     */
    private void destroyNativeAd(UnifiedNativeAd unifiedNativeAd) {

        if (nativeAd !=null){

            nativeAd.destroy();
        }
    }


    /**
     * Binds the ad's text and image assets to the given ad view's children and registers the view
     * with the ad.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The call-to-action and icon views are registered before their visibility is decided
        // below.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setBodyView(adView.findViewById(R.id.ad_body));

        // A missing body or call-to-action is made invisible and keeps its space, while a missing
        // icon below is set to GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }



        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }





        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Must run after the asset views are registered, so that clicks and impressions on the
        // registered views are tracked for this ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests a native ad. When one arrives, the adapter's current nativeAd, if any, is
     * destroyed; the listener callbacks only defer to the base class.
     */
    private void refreshAd() {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad));
            builder.forUnifiedNativeAd(
                    unifiedNativeAd -> {


                        if (nativeAd !=null){

                            nativeAd.destroy();
                        }
                    });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();







            adLoader.loadAd(new AdRequest.Builder().build());





        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares a file through a chooser using a content URI. The authority, the package name plus
     * ".fileprovider", must match a provider declared for the app, or getUriForFile throws.
     */
    private void shareVia(String str, String str2) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(str);
        File file = new File(str2);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
    /**
     * Reports an event for a video to the server and shows the returned count in the holder: type
     * 1 views, type 2 shares, type 3 saves and type 4 likes, where the heart also turns red. Only
     * a 200 reply whose status is true updates the view. Network failures are ignored, and
     * exceptions while reading the reply are printed.
     */
    public  void SetCounts(String id, int type, CustomViewHolder holder) {
        VideoStatusClient.getClientstatus().create(VideoStatusService.class).getVideoUpdate(id,type,SnakeUtils.MYSECRET).enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                try {
                    int code = response.code();
                    if (code==200) {
                        if (response.body().isStatus()){
                            if (type==1){
                                holder.tv_view.setText(response.body().getData().getVideo_view());
                            } else if (type==2){
                                holder.tv_share_count.setText(response.body().getData().getVideo_share_count());
                            }else if (type==3){
                                holder.tv_save_count.setText(response.body().getData().getVideo_save_count());
                            }else if (type==4){
                                holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_red));
                                SharePrefs.getInstance(context).putBoolean(SharePrefs.ISLIKED,true);
                                holder.tv_like.setText(response.body().getData().getVideo_like());
                            }

                        }


                    }
                }catch (Exception e){e.printStackTrace();}


            }
            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
            }
        });





    }


}
