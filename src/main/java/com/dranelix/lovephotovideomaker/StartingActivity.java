/*
 * Home screen: both buttons share one click handler, which starts PositionActivity for
 * btnMakeVideo and MyVideoActivity otherwise.
 */
package com.dranelix.lovephotovideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: one button makes a new video, the other lists the videos made.
 */
public class StartingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        findViewById(R.id.btnMakeVideo).setOnClickListener(this);
        findViewById(R.id.btnMyVideos).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMakeVideo) {
            startActivity(new Intent(this, PositionActivity.class));
        } else {
            startActivity(new Intent(this, MyVideoActivity.class));
        }
    }
}
