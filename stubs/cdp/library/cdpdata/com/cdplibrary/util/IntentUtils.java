// Stand-in for the CDP face/OCR SDK, written for this build: reads the live face photo that the
// capture started by CDPDataApi.startInteractiveActivity left in CDPDataApi.getCaptureFile().
package library.cdpdata.com.cdplibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import library.cdpdata.com.cdplibrary.CDPDataApi;

public class IntentUtils {
    /** The captured photo, or null when there is none. */
    public static Bitmap getBimmapFromPath() {
        File file = CDPDataApi.getInstance().getCaptureFile();
        return file != null && file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
