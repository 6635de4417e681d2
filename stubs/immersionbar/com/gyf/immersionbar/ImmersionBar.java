// Stand-in for the ImmersionBar library, written for this build.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Collects status bar settings for an activity and applies them to its window on {@link #init()}. */
public class ImmersionBar {
    private final Activity activity;
    private boolean keyboardEnable;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean transparent;
    private int colorRes = -1;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Resizes the window for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /** Dark status bar icons; where those are unsupported the bar is darkened by {@code alpha} instead. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** Status bar colour from a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        this.transparent = false;
        return this;
    }

    /** Content is laid out under a transparent status bar. */
    public ImmersionBar transparentStatusBar() {
        this.transparent = true;
        this.colorRes = -1;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = window.getDecorView().getSystemUiVisibility();
        int color = transparent ? Color.TRANSPARENT
                : colorRes != -1 ? ContextCompat.getColor(activity, colorRes) : window.getStatusBarColor();
        if (transparent) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (darkFont && darkFontAlpha > 0f) {
                int a = Math.round(255 * darkFontAlpha);
                color = Color.argb(Math.max(Color.alpha(color), a),
                        Color.red(color) * (255 - a) / 255, Color.green(color) * (255 - a) / 255,
                        Color.blue(color) * (255 - a) / 255);
            }
        }
        window.getDecorView().setSystemUiVisibility(ui);
        window.setStatusBarColor(color);
    }
}
