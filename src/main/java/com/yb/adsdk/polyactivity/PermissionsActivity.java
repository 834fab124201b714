/*
 * Requests the given permissions in a separate activity and, whatever the answer, finishes and
 * moves InitProcess to its next step.
 */
package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ybad.InitProcess;

/**
 * Asks for the permissions, then finishes and goes on with the start-up.
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * The permissions travel as a string-array extra that onCreate hands to requestPermissions
     * with code 0; the caller's requestCode only tags the result.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every answer, granted or not and whatever the arrays hold, counts as done: the activity
        // returns RESULT_OK, finishes and advances the start-up by one step.
        setResult(RESULT_OK);
        finish();
        InitProcess.nextStep();
    }
}
