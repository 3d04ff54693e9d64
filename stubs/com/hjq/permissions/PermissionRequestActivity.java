// Replacement for XXPermissions' request screen: an invisible activity that asks the system for
// the runtime permissions not yet granted, answers the waiting request, then closes.
package com.hjq.permissions;

import android.app.Activity;
import android.os.Bundle;

public class PermissionRequestActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST);
        }
    }

    // The system has recorded the user's choice; the request reads it back (cleared first, so
    // its callback may ask again), then the screen closes.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XXPermissions request = XXPermissions.waiting;
        XXPermissions.waiting = null;
        if (request != null) {
            request.answer();
        }
        finish();
    }
}
