/*
 * Main screen of the app: it shows the navigation drawer, wires the menu buttons and fills several
 * ad slots. onCreate binds the views and listeners, requests a native ad into native_frame,
 * preloads an interstitial, fetches promoted apps from a server into the static adsList and adds
 * an adaptive banner on tall screens. Once adsList holds entries, a handler loop shows a random
 * entry in the drawer tile every 3 seconds, and the same list feeds the drawer card and the pop-up
 * dialog. The Video and Creation buttons ask for storage permissions, and
 * onRequestPermissionsResult opens their screens and then shows the interstitial.
 */
package com.sysanor.shortvideoapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.ui.listeners.MainDrawerOpenListener;
import app.ui.listeners.MainLinkOpenListener;
import app.ui.listeners.MainRateListener;
import app.ui.listeners.MainFeedbackListener;
import app.ui.listeners.ShareAppListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.custom_ads.HotAppsActivity;
import com.sysanor.shortvideoapp.custom_ads.NativeAdModel;
import com.sysanor.shortvideoapp.custom_ads.nativead.NativeClient;
import com.sysanor.shortvideoapp.custom_ads.nativead.NativeService;
import com.sysanor.shortvideoapp.moreutils.RateDialog;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult checks these two storage permissions by index 0 and 1. Index 0
     * alone decides whether a denial sends the user to the app settings page.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public InterstitialAd mInterstitialAd;
    public View view_line;
    public LinearLayout ad_layy;
    private AdView adView;
    public FrameLayout banner_main;
    public FrameLayout native_frame;
    public ImageView rate;
    public TextView installbtn;
    public DrawerLayout drawerLayout;
    public ImageView drawer_open;
    public LinearLayout rateus, feedback, shareapp;
    /**
     * Static, so it is shared by every instance and kept across re-creation. GetAdsAPI clears it
     * before each fetch and adds only apps whose package is not installed on the device.
     */
    public static ArrayList<NativeAdModel.Datass> adsList = new ArrayList<>();
    /**
     * Index chosen by GetAdForDrwaer. The drawer card's click listener reads this field when
     * clicked, so the URL it opens matches the entry the card shows. NativeDialog and setimages
     * use their own locals of the same name.
     */
    public int random;

    private UnifiedNativeAd nativeAd;
    public CardView ad_card_drwaer;
    public TextView ads_txt;
    public ImageView adsimg, ads_icon_setting, ads;
    public TextView adsname, ads_name_setting;
    public String link;
    public ImageView video, creation;
    public LinearLayout ad_lay_setting, hotapp;
    public Dialog loaddialog;
    /**
     * Set to false in onCreate and onResume, and to true in onPause, onStop and onDestroy. The
     * delayed back-press task reads it before it shows the interstitial.
     */
    public Boolean isActivityLeft;
    public RelativeLayout drawerads;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread. onDestroy removes any pending runnable.
     */
    public Handler handler = new Handler();


    //Method to get ads for Drawer
    private void GetAdForDrwaer() {
        // Picks a random promoted app and loads its media into the drawer card icon with a center
        // crop and 16 px rounded corners. It then sets the app's name and makes the card open the
        // app's URL. It is called only from onResponse, after at least one entry has been added.
        try {
            if (adsList.size() != 0) {
                // nextInt(size) returns 0 to size-1; for example, 4 entries give an index from 0
                // to 3. When the list is empty, random keeps its previous value.
                random = new Random().nextInt(adsList.size());
            }
            RequestBuilder<Drawable> reqBuilder = Glide
                    .with(this)
                    .load(adsList.get(random).getAds_media());

            reqBuilder
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)))
                    .into(ads_icon_setting);
            ads_name_setting.setText(adsList.get(random).getAds_name());
            ad_lay_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri uri = Uri.parse(adsList.get(random).getAds_url());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK starts the view intent in its own task in whichever app handles
                        // the URL.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can act as a click listener; hotapp uses it as a method reference. The
     * hot-apps screen opens, and the drawer closes, only when a network is connected.
     */
    public void openHotApps(View view) {
        boolean isOk = isNetworkAvailable();
        if (isOk) {
            Intent it = new Intent(this, HotAppsActivity.class);
            startActivity(it);
            drawerLayout.closeDrawers();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it; a second press starts the exit flow.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            // Shows a non-cancelable loading dialog. After 2000 ms it dismisses the dialog, opens
            // Exit_Activity and shows the interstitial if one is loaded and the screen has not
            // been left. This activity is not finished here.
            ShowLoadingDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loaddialog.isShowing()) {
                            loaddialog.dismiss();
                        }

                        Intent exitIntent = new Intent(MainActivity.this, Exit_Activity.class);
                        startActivity(exitIntent);
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isActivityLeft) {
                            mInterstitialAd.show();
                        } else {
                            if (loaddialog.isShowing()) {
                                loaddialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    //Adding Methods for Banner
    private void Banner() {
        // The banner is added only when the screen is taller than 1280 physical pixels. A
        // 1920-pixel screen gets the banner; at exactly 1280 no banner is added and the ads_txt
        // label is hidden.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenHeight = metrics.heightPixels;
        if (screenHeight > 1280) {
            BannerAd();
        } else {
            ads_txt.setVisibility(View.GONE);
        }
    }

    private void BannerAd() {
        // The AdView is built in code and added to banner_main. loadBanner sets its size and sends
        // the request afterwards. The label is hidden whether the ad loads or fails.
        adView = new AdView(MainActivity.this);
        adView.setAdUnitId(getString(R.string.banner_id));
        banner_main.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ads_txt.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ads_txt.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        loadBanner();
    }


    private void CallMethods() {

        // The first rotation runs after 1 second; runnable then reposts itself every 3 seconds.
        handler.postDelayed(runnable, 1000);
    }


    /**
     * Must run after setContentView. InitListers, GetAdsAPI and Banner all use these fields.
     */
    private void FindByIds() {
        ads = findViewById(R.id.ads);
        installbtn = findViewById(R.id.installbtn);
        ad_card_drwaer = findViewById(R.id.ad_card_drwaer);
        ads_name_setting = findViewById(R.id.ads_name_setting);
        ads_icon_setting = findViewById(R.id.ads_icon_setting);
        ad_lay_setting = findViewById(R.id.ad_lay_setting);
        ads_txt = findViewById(R.id.ads_txt);
        banner_main = findViewById(R.id.banner_main);
        native_frame = findViewById(R.id.native_frame);
        rate = findViewById(R.id.rate);
        adsimg = findViewById(R.id.adsimg);
        adsname = findViewById(R.id.adsname);
        drawerads = findViewById(R.id.drawerads);
        view_line = findViewById(R.id.view_line);
        ad_layy = findViewById(R.id.ad_layy);
        video = findViewById(R.id.video);
        creation = findViewById(R.id.creation);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawer_open = findViewById(R.id.drawer);
        rateus = findViewById(R.id.rateus);
        feedback = findViewById(R.id.feedback);
        shareapp = findViewById(R.id.shareapp);
        hotapp = findViewById(R.id.hotapp);
    }

    //Getting ads from server
    private void GetAdsAPI() {
        // Cleared before the request, so adsList stays empty until a response arrives. setimages
        // checks the size for this reason.
        adsList.clear();
        try {

            // When offline, every promoted-app view is hidden: the drawer strip, its separator
            // line, the hot-apps entry and the drawer card.
            if (isNetworkAvailable()) {
                NativeService nativeService = NativeClient
                        .Getnative()
                        .create(NativeService.class);
                nativeService.GetAds(SnakeUtils.AD_AUTH_KEY, 15)
                        .enqueue(new Callback<NativeAdModel>() {
                            @Override
                            public void onResponse(Call<NativeAdModel> call, Response<NativeAdModel> response) {
                                // Retrofit delivers this callback on the main thread, so views can
                                // be updated here. Only an HTTP success whose body status is true
                                // is used; any other response is dropped silently.
                                if (response.isSuccessful() &&
                                        response.body().getStatus()) {

                                    if (response.body().getDatass().size() > 0) {
                                        for (int i = 0; i < response.body().getDatass().size(); i++) {
                                            // Skips apps already installed. For example, if 5 apps
                                            // come back and 2 are installed, 3 are added.
                                            if (!isPackageInstalled(response.body().getDatass().get(i).getAds_package_name())) {
                                                adsList.add(response.body().getDatass().get(i));
                                            }
                                        }
                                        // Only when at least one app remains does the code start
                                        // the rotation, fill the drawer card and show the floating
                                        // ads icon. Otherwise the ads icon keeps its state from
                                        // the layout.
                                        if (adsList != null && adsList.size() > 0) {
                                            CallMethods();
                                            GetAdForDrwaer();
                                            ads.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, "No Data!", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<NativeAdModel> call, Throwable t) {
                                Toast.makeText(MainActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                ad_layy.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                hotapp.setVisibility(View.GONE);
                ad_card_drwaer.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void InitListers() {
        rate.setOnClickListener(v1 -> new RateDialog(this, false).show());

        drawer_open.setOnClickListener(new MainDrawerOpenListener(this));
        // Request code 100 belongs to Video and 110 to Creation; onRequestPermissionsResult routes
        // on these codes. The request goes out even if the permissions are already granted, and
        // then the result comes back at once.
        video.setOnClickListener(v -> ActivityCompat.requestPermissions(MainActivity.this
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100));
        creation.setOnClickListener(v -> ActivityCompat.requestPermissions(MainActivity.this
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110));
        rateus.setOnClickListener(new MainRateListener(this));
        hotapp.setOnClickListener(this::openHotApps);
        shareapp.setOnClickListener(new ShareAppListener(this));

        feedback.setOnClickListener(new MainFeedbackListener(this));

        // The ad_anim animation starts on the ads icon during setup, before the server list
        // arrives and makes the icon visible.
        Animation animSideDown = AnimationUtils.loadAnimation(
                MainActivity.this, R.anim.ad_anim);
        ads.startAnimation(animSideDown);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeDialog();
            }
        });
    }

    /**
     * Inflates the custom dialog with a transparent background, shows it unless the activity is
     * finishing and fills it with one random entry. Both the media image and the install button
     * open that entry's URL and then dismiss the dialog. It needs a non-empty adsList because
     * nextInt throws for a bound of zero; the ads icon that calls this is made visible only after
     * entries are added.
     */
    private void NativeDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.customnativedialog, null);
        ImageView ads_media = dialogView.findViewById(R.id.ads_media);
        ImageView ads_icon = dialogView.findViewById(R.id.ads_icon);
        TextView ads_name = dialogView.findViewById(R.id.ads_name);
        TextView installbtn = dialogView.findViewById(R.id.installbtn);

        ImageView closead = dialogView.findViewById(R.id.closead);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isFinishing()) {
            dialog.show();
        }
        // A final local, so both images, the name and both click handlers all refer to the same
        // entry.
        final int random = new Random().nextInt(adsList.size());
        Glide.with(this).load(adsList.get(random).getAds_media()).into(ads_media);
        Glide.with(this).load(adsList.get(random).getAds_icon()).into(ads_icon);
        ads_name.setText(adsList.get(random).getAds_name());

        closead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        ads_media.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(adsList.get(random).getAds_url());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        installbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(adsList.get(random).getAds_url());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds a new dialog on each call and replaces the loaddialog reference. It is full width and
     * content height, centered, with a transparent background. It is non-cancelable, so back
     * cannot dismiss it during the 2-second wait.
     */
    private void ShowLoadingDialog() {
        loaddialog = new Dialog(this, android.R.style.Theme_Material_Dialog);
        loaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaddialog.setContentView(R.layout.loading_view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(loaddialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaddialog.getWindow().setAttributes(lp);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drawer_act);

        isActivityLeft = Boolean.FALSE;

        // The order matters: views first, then listeners, the native ad, the interstitial, the
        // server fetch and the banner. Each later step uses fields set by FindByIds.
        FindByIds();
        InitListers();
        refreshAd();
        LoadAd();
        GetAdsAPI();
        Banner();
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banners take their width in dp: pixels divided by density. For example, 1080 /
        // 2.75 ≈ 392.7, which the int cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onDestroy() {
        isActivityLeft = Boolean.TRUE;
        // Stops the rotation so setimages no longer runs after destroy, and releases the current
        // native ad.
        handler.removeCallbacks(runnable);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onStop() {
        isActivityLeft = Boolean.TRUE;
        super.onStop();

    }

    @Override
    public void onPause() {
        isActivityLeft = Boolean.TRUE;
        super.onPause();
    }

    @Override
    public void onResume() {
        isActivityLeft = Boolean.FALSE;
        super.onResume();
    }


    private void loadBanner() {
        // The request registers one test device id, and the adaptive size is applied before
        // loadAd.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


    }

    private boolean hasPermission(String perm) {
        // isAboveLollipop is true only above API 22, that is API 23 and up. Below that,
        // permissions are granted at install time, so they count as granted.
        if (!isAboveLollipop()) return true;
        return (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
    }


    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int VERSION = Build.VERSION.SDK_INT;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Checks the actual grant state of both permissions instead of reading
                // grantResults. The target screen opens only when both are granted, and
                // ShowFullAdd runs right after starting it.
                if (hasPermission(this.permissions[0]) && hasPermission(this.permissions[1])) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    startActivity(intent);
                    ShowFullAdd();
                } else {
                    // On API 23 and up, if no rationale should be shown for the first permission
                    // after a denial, the user is sent to this app's details page in system
                    // settings. The flags start that page in a new task, keep it out of history
                    // and out of recents.
                    if (VERSION >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(this.permissions[0])) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent,100);
                    }
                }
                break;
            case 110:
                if (hasPermission(this.permissions[0]) && hasPermission(this.permissions[1])) {
                    Intent intent = new Intent(this, CreationActivity.class);
                    startActivity(intent);
                    ShowFullAdd();
                } else {
                    // Same handling as case 100. The settings page is also started with request
                    // code 100 here.
                    if (VERSION >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(this.permissions[0])) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent,100);
                    }
                }
                break;
        }
    }


    /**
     * Binds the asset views from native_layout by id and sets the headline. A missing body or
     * call-to-action is made INVISIBLE, which keeps its space, while a missing icon is made GONE.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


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
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called after all asset views are assigned, so the SDK registers the finished view.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Requests one native ad with the native_ad unit id. Each loaded ad replaces the previous one:
     * the old ad is destroyed, native_layout is inflated and filled, and native_frame's content is
     * swapped for it. The listener overrides only call super.
     */
    private void refreshAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad));
            builder.forUnifiedNativeAd(nativeAd -> {
                // Destroys the ad being replaced before the field is reassigned; onDestroy
                // releases the last one.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                try {
                    this.nativeAd = nativeAd;
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.native_layout, null);
                    populateUnifiedNativeAdView(nativeAd, adView);
                    native_frame.removeAllViews();
                    native_frame.addView(adView);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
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
     * Reposts itself 3000 ms after each run, so the loop keeps going until onDestroy removes it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setimages();
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Shows a random entry's icon and name in the drawer tile and stores its URL in the public
     * link field. It also shakes the tile and gives its click listener this activity. It is
     * skipped while the activity is finishing or while the list is empty.
     */
    private void setimages() {
        try {
            if (!isFinishing()) {
                if (adsList.size() > 0) {
                    int random = new Random().nextInt(adsList.size());
                    Glide.with(this)
                            .load(adsList.get(random).getAds_icon())
                            .into(adsimg);
                    adsname.setText(adsList.get(random).getAds_name());
                    link = adsList.get(random).getAds_url();
                    Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    drawerads.startAnimation(myAnim);

                    drawerads.setOnClickListener(new MainLinkOpenListener(this));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and loads the interstitial. onAdClosed loads a fresh ad so a later ShowFullAdd or
     * back press has one ready; the other callbacks do nothing.
     */
    public void LoadAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.main_interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise nothing happens.
     */
    public void ShowFullAdd() {
        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false.
     */
    public boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
