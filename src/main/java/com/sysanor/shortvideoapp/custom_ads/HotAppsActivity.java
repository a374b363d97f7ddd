/*
 * Shows ads from the shared MainActivity.adsList in two views: an auto-advancing ViewPager with a
 * page indicator, and a three-column grid. onCreate shows a loading dialog and sets the layout,
 * then CallMethods wires up both views and the back button. setContentView must come first,
 * because every findViewById call depends on it. A Timer thread ticks on a fixed schedule and
 * hands each tick to a main-thread Handler, and onDestroy cancels that Timer.
 */
package com.sysanor.shortvideoapp.custom_ads;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.custom_ads.houseAdd.AdAdapter;
import com.sysanor.shortvideoapp.custom_ads.houseAdd.PagerClassAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class HotAppsActivity extends AppCompatActivity {

    public RecyclerView rv;
    public ProgressDialog pd;
    public ImageView drawerbtn;
    public Timer timer;
    /**
     * Index of the page the carousel moves to next; it is read and written only inside the
     * Handler's Runnable on the main thread.
     */
    public int currentPage = 0;
    public final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    public final long PERIOD_MS = 2000; // time in milliseconds between successive task executions.



    private void RecyclerAndViewPager() {

        rv = findViewById(R.id.rv);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        final IndefinitePagerIndicator pageIndicator = findViewById(R.id.pageIndicatorView);


        PagerClassAdapter pagerClassAdapter = new PagerClassAdapter(HotAppsActivity.this, MainActivity.adsList);
        viewPager.setAdapter(pagerClassAdapter);
        pageIndicator.attachToViewPager(viewPager);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        rv.setLayoutManager(layoutManager);

        AdAdapter adapteradds = new AdAdapter(getApplicationContext(), MainActivity.adsList);
        rv.setAdapter(adapteradds);
        // Closes the dialog that onCreate showed, once both adapters are set, so pd must already
        // exist when this method runs.
        pd.dismiss();


        // Created during onCreate on the main thread, so the Runnables it receives run there,
        // where the ViewPager may be changed.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps back to the first page. With 3 ads, ticks show pages 0, 1 and 2 and leave
                // currentPage at 3; the next tick resets it and shows page 0 again.
                if (currentPage == MainActivity.adsList.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        // The first tick comes after 500 ms and then one every 2000 ms, on the Timer's own thread,
        // which is why it only posts to the handler.
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    private void CallMethods() {
        RecyclerAndViewPager();
        NativeDialog();
    }


    private void NativeDialog() {
        // Makes the drawer button act as Back, which closes this screen.
        drawerbtn = findViewById(R.id.drawerbtn);
        drawerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ad);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.show();
        CallMethods();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the auto-scroll timer thread
        if (timer != null) {
            timer.cancel();
        }
    }
}
