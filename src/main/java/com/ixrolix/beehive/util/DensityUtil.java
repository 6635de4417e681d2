/*
 * Reads the screen size and the system bar heights in pixels from the context's resources. dip2px
 * scales dp by the display density and adds 0.5 so the int cast rounds to the nearest pixel; for
 * example, 10 dp at density 2.75 gives 28.
 */
package com.ixrolix.beehive.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarH(Context context) {
        // Looks the height up by its platform resource name and returns 0 when no such resource
        // exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarrH(Context context) {
        return StatusBarUtil.getNavigationBarHeight(context);
    }
}
