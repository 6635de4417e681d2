package com.ixrolix.beehive.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key/value store in the app's files directory: each key is one file holding a Java-serialised
 * value, so values survive restarts. Methods are synchronized because the OkHttp interceptor reads
 * it from its own thread.
 */
public class Cache {
    private static Cache sCache;
    private final File mDir;

    private Cache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized Cache get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "cache");
        if (sCache == null || !sCache.mDir.equals(dir)) {
            sCache = new Cache(dir);
        }
        return sCache;
    }

    public synchronized void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            XLog.e("Cache put " + key + ": " + e);
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // An unreadable entry (e.g. from an older class version) counts as absent.
            XLog.e("Cache get " + key + ": " + e);
            file.delete();
            return null;
        }
    }

    public synchronized String getAsString(String key, String defaultValue) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized void remove(String key) {
        new File(mDir, key).delete();
    }
}
