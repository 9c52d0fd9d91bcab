/*
 * Shows the contact phone and the service time from an AppConfig passed as a Serializable extra;
 * the screen reads nothing else.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.AppConfig;

import com.dortezo.fulloil.R;

/** 关于全油: shows the agent data it is given (extra_about_full_oil). */
public class AboutFullOilActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_full_oil);
        // The cast requires the caller to have put an AppConfig under this key; its two getters
        // then fill the two text views.
        AppConfig config = (AppConfig) getIntent().getSerializableExtra("extra_about_full_oil");
        ((TextView) findViewById(R.id.tv_about_phone)).setText(config.getContact_phone());
        ((TextView) findViewById(R.id.tv_about_service_time)).setText(config.getService_time());
    }
}
