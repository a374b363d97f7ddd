package com.sysanor.shortvideoapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysanor.shortvideoapp.R;

/**
 * The last step of the home screen's back flow: yes closes the app, no goes back home.
 */
public class Exit_Activity extends AppCompatActivity {

    public TextView yes, no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        yes.setOnClickListener(v -> finishAffinity());
        no.setOnClickListener(v -> finish());
    }
}
