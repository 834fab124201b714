package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.os.Bundle;

import com.yb.adsdk.process.InitType;

import ybad.InitProcess;

/**
 * Runs the start-up process from the step named by the extra "name", and finishes when it ends.
 */
public class ExcuteInitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the step runs so the process can finish this activity when it ends.
        InitProcess.host = this;
        // A missing or unknown "name" extra makes valueOf throw.
        InitProcess.runStep(InitType.valueOf(getIntent().getStringExtra("name")));
    }
}
