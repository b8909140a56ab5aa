/*
 * Helps with Android runtime permissions. getPermissionsToRequest narrows a list to the
 * permissions not yet granted, and hasPermissions is true when that list is empty. isAllGranted
 * checks the result array of a permission request. After a refusal, showPermissionDialog explains
 * the problem and can open this app's system settings page, where the user can grant the
 * permission by hand.
 */
package com.belronia.quanyunhui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionHelper {

    public static boolean isAllGranted(int[] grantResults) {
        // An empty array counts as all granted, since the loop finds no refusal.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions passed, nothing is missing and the result is true.
        return getPermissionsToRequest(context, permissions).isEmpty();
    }

    /**
     * The permissions of the list that are not granted yet.
     */
    public static List<String> getPermissionsToRequest(Context context, String... permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            // The order of the input is kept, and a permission passed twice appears twice in the
            // result.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * Tells that a permission was refused and offers the app's settings page.
     */
    public static void showPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("缺少必要权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the details page for this package, where its permissions can be
                        // switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
