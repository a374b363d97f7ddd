package com.sysanor.shortvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Stub.server();
    }

    @Test
    public void homeScreenStartsWithItsViewsAndHouseAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.drawerLayout);
        assertEquals(View.VISIBLE, activity.video.getVisibility());
        assertEquals(View.VISIBLE, activity.creation.getVisibility());
        Stub.await(() -> activity.ads.getVisibility() == View.VISIBLE);
        assertEquals(3, MainActivity.adsList.size());
    }
}
