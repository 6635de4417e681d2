/*
 * Small system helpers for placing a phone call, drawing a random int in an inclusive range and
 * hiding the soft keyboard.
 */
package com.ixrolix.beehive.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

public class SystemUtils {

    /** Dials the number; callers have obtained CALL_PHONE first. */
    @SuppressLint("MissingPermission")
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL places the call directly. A non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A random number in [min, max]. */
    public static int getRandomNumber(int max, int min) {
        // Both bounds are inclusive and max comes first: max 5 and min 3 give nextInt(3) + 3, so 3
        // to 5. A max below min throws IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }

    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used, which still targets this
        // window's keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
