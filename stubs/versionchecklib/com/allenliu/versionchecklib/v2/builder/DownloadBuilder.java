// Stand-in for the versionchecklib library (com.allenliu.versionchecklib), written for this build.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One update offer. {@link #executeMission(Context)} shows a plain dialog with the title and
 * content; accepting it downloads the package at the download address into the app's cache and
 * hands it to the package installer (a view intent for the file, shared through a FileProvider).
 * With a force-update listener the dialog cannot be dismissed by back, and turning it down calls
 * the listener.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public void executeMission(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> download(context.getApplicationContext()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                })
                .show();
    }

    /** Downloads the package (again when forceRedownload, else a finished earlier download is kept), then starts the installer. */
    private void download(Context context) {
        File apk = new File(context.getCacheDir(), "versionchecklib/update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (forceRedownload || !apk.exists()) {
                    apk.getParentFile().mkdirs();
                    try (InputStream in = new URL(uiData.getDownloadUrl()).openStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                }
                main.post(() -> {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk),
                                    "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                });
            } catch (Exception e) {
                Log.e("VersionChecker", "Download failed: " + uiData.getDownloadUrl(), e);
            }
        }).start();
    }
}
