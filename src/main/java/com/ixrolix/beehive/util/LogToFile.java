/*
 * Appends timestamped log lines to log.txt in the app's files directory. init sets the file, and
 * write, which XLog calls, opens the file in append mode for each line and closes it again.
 */
package com.ixrolix.beehive.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends log lines to log.txt in the app's files directory once init has been called. */
public class LogToFile {
    private static File sFile;

    public static void init(Context context) {
        sFile = new File(context.getFilesDir(), "log.txt");
    }

    /**
     * Until init runs, sFile is null and lines are dropped. synchronized keeps lines from
     * different threads from interleaving, and I/O failures are swallowed.
     */
    static synchronized void write(String level, String msg) {
        if (sFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(sFile, true)) {
            writer.write(time + " " + level + " " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
