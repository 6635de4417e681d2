// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written for this build.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Shows one image of a list full screen in a dialog; a tap closes it. */
public class MNImageBrowser {

    /** Opens images[position] (a URL or path, loaded with Glide); the clicked view is not used. */
    public static void showImageBrowser(Context context, View view, int position, ArrayList<String> images) {
        if (images == null || position < 0 || position >= images.size()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(images.get(position)).into(image);
        dialog.show();
    }
}
