// Stand-in for the Luban library (top.zibin.luban), written for this build.
package top.zibin.luban;

import java.io.File;

/** Told, on the main thread, when each image's compression starts, and its result. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
