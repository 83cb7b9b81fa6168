/* Stand-in for MVPArms' ArmsUtils: shows a text and starts an activity from the application. */
package com.jess.arms.utils;

import android.content.Intent;
import android.widget.Toast;

import com.jess.arms.base.BaseApplication;

public class ArmsUtils {
    public static void snackbarText(String text) {
        // Shows a Toast, whereas MVPArms shows a Snackbar on the current activity.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Intent intent) {
        BaseApplication.getInstance().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
