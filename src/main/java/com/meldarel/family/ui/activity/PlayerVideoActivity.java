/*
 * Minimal activity that only inflates activity_player_video and adds no behavior of its own.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldarel.family.R;

public class PlayerVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);

    }
}
