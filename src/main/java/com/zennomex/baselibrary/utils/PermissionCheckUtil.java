/*
 * Runtime permission helper for Android 6.0 (API 23) and later. It checks a list of permissions
 * and does one of three things: reports them all granted, asks the system for the missing ones, or
 * shows a dialog that leads to the app's settings page. Both request methods run the same steps:
 * collect the denied permissions, consult the process-wide record of what was already requested,
 * then pick the dialog or the system prompt. A false return means the outcome arrives later
 * through the activity's onRequestPermissionsResult, or through onActivityResult after the
 * settings screen.
 */
package com.zennomex.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionCheckUtil {
    private static final String TAG = "PermissionCheckUtil";
    /**
     * Permissions this process has already passed to the system prompt. Both request methods share
     * it and nothing clears it, so it resets only when the process restarts. It lets the rationale
     * check tell a never-asked permission from one the user has blocked.
     */
    private static final Set<String> requestedPermissions = new HashSet<>();

    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        // Request code 0 is mapped to -1 on the settings path, so no onActivityResult follows the
        // settings screen.
        return requestPermissions(fragment, permissions, 0);
    }

    /**
     * Returns true when nothing needs asking: below API 23, on a null or empty array, or when
     * every permission is already granted. Returns false once it has started a system request or
     * shown the dialog. The fragment is used only to reach its activity, so results go to the
     * activity's callbacks, and getActivity() must not be null here.
     */
    public static boolean requestPermissions(final Fragment fragment, final String[] permissions,
                                             final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (permissions != null && permissions.length != 0) {
            final int[] requestResults;
            final Activity activity = fragment.getActivity();
            List permissionsToRequest = new ArrayList();
            // Keeps each permission's check result in input order so the cancel button can replay
            // them.
            requestResults = new int[permissions.length];
            boolean shouldShowRequestPermissionRationale = false;

            for (int i = 0; i < permissions.length; ++i) {
                requestResults[i] = activity.checkCallingOrSelfPermission(permissions[i]);
                // 0 is PERMISSION_GRANTED; any other value marks the permission as missing.
                if (requestResults[i] != 0) {
                    permissionsToRequest.add(permissions[i]);
                    // The dialog path is taken if any missing permission already requested in this
                    // process has shouldShowRequestPermissionRationale false; the platform also
                    // returns false for a permission never requested before.
                    if (!shouldShowRequestPermissionRationale &&
                            requestedPermissions.contains(permissions[i]) &&
                            !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        shouldShowRequestPermissionRationale = true;
                    }
                }
            }

            // Example: CAMERA is granted, and RECORD_AUDIO was requested earlier in this process
            // and now has no rationale. RECORD_AUDIO goes into permissionsToRequest, the flag
            // turns true, and the settings dialog is shown instead of a new system prompt.
            if (shouldShowRequestPermissionRationale) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent =
                                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(),
                                        null));
                                // A request code of 0 or less becomes -1, and a negative code
                                // makes startActivityForResult deliver no result.
                                activity.startActivityForResult(intent,
                                        requestCode > 0 ? requestCode : -1);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel hands back the original permissions and their check
                                // results as if the system prompt had returned them, so the
                                // caller's handler sees the denials.
                                activity.onRequestPermissionsResult(requestCode, permissions,
                                        requestResults);
                                break;
                        }
                    }
                };
                // The message is the grant-needed text followed by the names of the missing
                // permissions in parentheses.
                showPermissionAlert(activity,
                        Utils.getString("him_permission_grant_needed", activity) +
                                getNotGrantedPermissionMsg(activity, permissionsToRequest),
                        listener);
                return false;
            } else if (permissionsToRequest.size() > 0) {
                // Recorded before prompting so that a later call can use
                // shouldShowRequestPermissionRationale to tell whether the user blocked further
                // prompts.
                requestedPermissions.addAll(permissionsToRequest);
                activity.requestPermissions((String[]) permissionsToRequest.toArray(
                        new String[permissionsToRequest.size()]), requestCode);
                return false;
            }
        }

        return true;
    }


    /**
     * Looks up a string resource named him_ plus the full permission name, e.g.
     * him_android.permission.CAMERA, and joins the texts with spaces inside parentheses.
     * getIdentifier returns 0 when no such resource exists, and getString then throws
     * Resources.NotFoundException. The set drops equal texts, and its iteration order, not the
     * input order, decides the order of the names.
     */
    private static String getNotGrantedPermissionMsg(Context context, List<String> permissions) {
        Set<String> permissionNames = new HashSet<>();

        for (String p : permissions) {
            permissionNames.add(context.getString(
                    context.getResources().getIdentifier("him_" + p, "string",
                            context.getPackageName()), 0));
        }

        String message = "(";
        for (String n : permissionNames) {
            message += (n + " ");
        }
        // trim drops the space after the last name; with no names the result is ().
        message = message.trim();
        message += ")";

        return message;
    }

    /**
     * One listener serves both buttons and tells them apart by which. setCancelable(false) stops
     * back presses and outside taps from closing the dialog without either callback.
     */
    private static void showPermissionAlert(Context context, String message,
                                            DialogInterface.OnClickListener listener) {
        new AlertDialog
                .Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setMessage(message)
                .setPositiveButton(Utils.getStringResId("him_confirm", context),
                        listener)
                .setNegativeButton(Utils.getStringResId("him_cancel", context),
                        listener)
                .setCancelable(false).create().show();
    }

    /**
     * 检查权限是否已授予
     *
     * @param context     上下文
     * @param permissions 权限集合
     * @return 返回权限是否已经授予
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // A null or empty array counts as granted; otherwise the first permission that is not
        // granted ends the scan with false.
        if (permissions != null && permissions.length != 0) {
            for (String permission :
                    permissions) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 只能用于Activity
     */
    public static boolean requestPermissions(final Activity activity, final String[] permissions,
                                             final int requestCode) {

        // Same steps and return values as the fragment variant, applied directly to the given
        // activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (permissions != null && permissions.length != 0) {
            final int[] requestResults;
            List permissionsToRequest = new ArrayList();
            requestResults = new int[permissions.length];
            boolean shouldShowRequestPermissionRationale = false;

            for (int i = 0; i < permissions.length; ++i) {
                requestResults[i] = activity.checkCallingOrSelfPermission(permissions[i]);
                if (requestResults[i] != 0) {
                    permissionsToRequest.add(permissions[i]);
                    // Once the flag is set, the short-circuit skips further rationale queries, but
                    // the loop still collects every missing permission for the dialog text.
                    if (!shouldShowRequestPermissionRationale &&
                            requestedPermissions.contains(permissions[i]) &&
                            !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        shouldShowRequestPermissionRationale = true;
                    }
                }
            }

            if (shouldShowRequestPermissionRationale) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent =
                                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(),
                                        null));
                                activity.startActivityForResult(intent,
                                        requestCode > 0 ? requestCode : -1);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                activity.onRequestPermissionsResult(requestCode, permissions,
                                        requestResults);
                                break;
                        }
                    }
                };
                showPermissionAlert(activity,
                        Utils.getString("him_permission_grant_needed", activity) +
                                getNotGrantedPermissionMsg(activity, permissionsToRequest),
                        listener);
                return false;
            } else if (permissionsToRequest.size() > 0) {
                requestedPermissions.addAll(permissionsToRequest);
                activity.requestPermissions((String[]) permissionsToRequest.toArray(
                        new String[permissionsToRequest.size()]), requestCode);
                return false;
            }
        }
        return true;
    }


}
