// Replacement for XXPermissions' Permission: the permission names the app asks for.
package com.hjq.permissions;

public class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
