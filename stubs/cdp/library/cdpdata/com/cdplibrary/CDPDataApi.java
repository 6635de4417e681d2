// Stand-in for the CDP face/OCR SDK, written for this build. There is no liveness camera or face
// server here. startInteractiveActivity asks the device camera for a photo (an image-capture
// intent, request code 0, output CDPDataApi.getCaptureFile()); the photo is read back with
// IntentUtils.getBimmapFromPath(). The face compare has no identity photo store to look the
// person up in, so it takes that captured photo as the reference and scores the given photo
// against it (0-100, from the grey levels of both scaled to 16x16); with no capture it answers
// code 1. Answers come as JSON {"code","msg","data":{"score"}} on the main looper. Every call
// before init (with an app id) fails.
package library.cdpdata.com.cdplibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

import library.cdpdata.com.cdplibrary.call.CallBackListener;
import library.cdpdata.com.cdplibrary.util.IntentUtils;

public class CDPDataApi {
    private static final CDPDataApi INSTANCE = new CDPDataApi();
    private static final int SIDE = 16;

    private final Handler main = new Handler(Looper.getMainLooper());
    private File captureFile;

    public static CDPDataApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final CallBackListener listener) {
        final boolean ok = context != null && appId != null && !appId.isEmpty();
        if (ok) captureFile = new File(context.getApplicationContext().getCacheDir(), "cdp_live_face.jpg");
        main.post(() -> {
            if (ok) listener.onSuccess("{\"code\":0,\"msg\":\"初始化成功\"}");
            else listener.onFailure("初始化失败：缺少应用标识");
        });
    }

    /** Where the captured live photo is written; null before init. */
    public File getCaptureFile() {
        return captureFile;
    }

    public void startInteractiveActivity(Activity activity, Application application) {
        if (captureFile == null) return;
        captureFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        activity.startActivityForResult(intent, 0);
    }

    public void callImageCompareGroupApi(String name, String idNumber, Bitmap photo, int group, final CallBackListener listener) {
        final Bitmap reference = captureFile == null ? null : IntentUtils.getBimmapFromPath();
        final String json;
        if (captureFile == null) {
            json = null;
        } else if (photo == null || reference == null) {
            json = "{\"code\":1,\"msg\":\"未检测到人脸\",\"data\":null}";
        } else {
            json = String.format(Locale.US, "{\"code\":0,\"msg\":\"比对完成\",\"data\":{\"score\":%.2f}}", similarity(photo, reference));
        }
        main.post(() -> {
            if (json == null) listener.onFailure("未初始化");
            else listener.onSuccess(json);
        });
    }

    /** 100 minus the mean grey-level difference in percent, on both images scaled to SIDE x SIDE. */
    private static double similarity(Bitmap a, Bitmap b) {
        Bitmap sa = Bitmap.createScaledBitmap(a, SIDE, SIDE, true), sb = Bitmap.createScaledBitmap(b, SIDE, SIDE, true);
        double diff = 0;
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) diff += Math.abs(grey(sa.getPixel(x, y)) - grey(sb.getPixel(x, y)));
        }
        return 100.0 * (1 - diff / (SIDE * SIDE * 255.0));
    }

    private static double grey(int c) {
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }
}
