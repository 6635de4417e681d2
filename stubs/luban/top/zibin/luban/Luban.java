// Stand-in for the Luban library (top.zibin.luban), written for this build.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image compression: each loaded file is decoded with BitmapFactory (sampled down so its longer
 * side is at most {@value #MAX_SIDE} px) and written as a JPEG to {@code <cacheDir>/luban}, on a
 * background thread. Files no larger than {@code ignoreBy} KB are handed back as they are. The
 * listener hears onStart, then onSuccess or onError, once per file on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreByKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban load(String path) {
        files.add(new File(path));
        return this;
    }

    public Luban load(List<String> paths) {
        for (String path : paths) {
            load(path);
        }
        return this;
    }

    /** Files of at most this many KB are not compressed. */
    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        for (final File file : files) {
            main.post(() -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
            WORKER.execute(() -> {
                try {
                    final File result = compress(file);
                    main.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    });
                }
            });
        }
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("No image file: " + source.getPath());
        }
        if (source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The sample size doubles until the longer side is at most 1280 px: 4000 px gives 4 and
        // decodes at 1000 px. The library's engine instead picks it from the ratio of the short
        // side to the long side.
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + source.getPath());
        }
        // Output goes to cacheDir/luban here; the library's default folder is
        // cacheDir/luban_disk_cache.
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            // Quality is fixed at 80 here, where the library writes at 60.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Cannot write JPEG " + target);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
