/*
 * Shows the .mp4 files of one fixed folder in a two-column grid, newest first, with the no_video
 * text when there are none. onCreate binds the views and the layout manager once. onResume rescans
 * the folder and sets a fresh MyCreationAdapter on every resume, so the list is only built once
 * the activity has resumed.
 */
package com.sysanor.shortvideoapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.adapter.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved videos, newest first, from the folder the feed saves into.
 */
public class CreationActivity extends AppCompatActivity {

    public ImageView back;
    public RecyclerView rv_creation;
    public TextView no_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        back = findViewById(R.id.back);
        rv_creation = findViewById(R.id.rv_creation);
        no_video = findViewById(R.id.no_video);

        back.setOnClickListener(v -> onBackPressed());
        rv_creation.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Reloaded on every return, so a video deleted in the full-screen player is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> videos = getSavedVideos();
        // A new adapter on each resume replaces the old list wholesale instead of updating it in
        // place.
        rv_creation.setAdapter(new MyCreationAdapter(this, videos));
        no_video.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private ArrayList<String> getSavedVideos() {
        ArrayList<String> videos = new ArrayList<>();
        File[] files = new File("/storage/emulated/0/Hello Status/").listFiles();
        // A missing folder gives null.
        if (files == null) {
            return videos;
        }
        // Descending by modification time: b is compared to a, so a file stamped 200 sorts before
        // one stamped 100.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Folders and other files are skipped, and the suffix test is case-sensitive, so a
            // name ending in .MP4 is left out.
            if (file.isFile() && file.getName().endsWith(".mp4")) {
                videos.add(file.getAbsolutePath());
            }
        }
        return videos;
    }
}
