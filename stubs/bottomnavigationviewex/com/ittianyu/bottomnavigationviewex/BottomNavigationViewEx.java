// Stand-in for the BottomNavigationViewEx library (com.ittianyu.bottomnavigationviewex), written for this build.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;

/** Only the size helper the app uses. */
public class BottomNavigationViewEx {

    /** dp to whole pixels for the context's screen density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
