/*
 * Feedback screen with a text box and a send button. sendFeedback trims the text and answers an
 * empty result with a toast. Otherwise it hands the text to an email app, with the app name as the
 * subject. The back button goes to a FeedbackBackListener built with this activity.
 */
package com.sysanor.shortvideoapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.FeedbackBackListener;

import com.sysanor.shortvideoapp.R;

/**
 * Sends the user's feedback through an email app.
 */
public class FeedbackActivity extends AppCompatActivity {

    public ImageView back;
    public EditText feedback_text;
    public TextView send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        back = findViewById(R.id.back);
        feedback_text = findViewById(R.id.feedback_text);
        send = findViewById(R.id.send);

        back.setOnClickListener(new FeedbackBackListener(this));
        send.setOnClickListener(v -> sendFeedback());
    }

    private void sendFeedback() {
        // Trimming makes whitespace-only input count as empty, so "   " gets the toast and starts
        // nothing.
        String text = feedback_text.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please write your feedback", Toast.LENGTH_SHORT).show();
            return;
        }

        // A bare mailto: URI fills in no recipient and limits the match to apps that handle that
        // scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }
}
