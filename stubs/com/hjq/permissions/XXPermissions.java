// Replacement for XXPermissions: asks the system for the runtime permissions not yet granted,
// through PermissionRequestActivity, then reports which of the asked permissions are granted.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;

    // The request that waits for PermissionRequestActivity's answer.
    static XXPermissions waiting;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        this.callback = callback;
        ArrayList<String> ask = new ArrayList<>();
        for (String p : permissions) {
            // MANAGE_EXTERNAL_STORAGE is not a runtime permission: it is only checked
            if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(p) && !isGranted(p)) {
                // XXPermissions itself sends the user to the all-files-access settings for
                // MANAGE_EXTERNAL_STORAGE, but nothing here ever asks for it.
                ask.add(p);
            }
        }
        if (ask.isEmpty()) {
            answer();
            return;
        }
        waiting = this;
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, ask.toArray(new String[0])));
    }

    void answer() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(p) ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // The never flag is always false here, whereas XXPermissions sets it for permissions
            // the user has denied for good.
            callback.onDenied(denied, false);
        }
    }

    private boolean isGranted(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= 31) {
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            if (Build.VERSION.SDK_INT == 30) {
                return Environment.isExternalStorageManager();
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
