/*
 * Stores one Java-serialized object per file name in the app's private files directory and reads
 * it back. The same name acts as the key for saveObject, loadObject and fileExists. Failures are
 * printed and reported as false or null, and deleteAllFiles removes the plain files in that
 * directory.
 */
package com.cyratro.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化存储对象工具类
 */
public class PersistentUtil {
    public static final String TAG = "PersistentUtil";
    private static final String ACCOUNT_NAME = "ACCOUNT";

    /**
     * save object to file
     *
     * @param file
     * @param object
     * @return
     */
    public static boolean saveObject(Context context, String file, Serializable object) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Each close is guarded on its own, which also absorbs the NullPointerException
                // when opening failed and a stream is still null.
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * get object from file
     *
     * @param context
     * @return
     */
    public static Serializable loadObject(Context context, String file) {
        if (!fileExists(context, file))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // A ClassCastException or any other read error ends in the catch blocks and returns
            // null.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // A stored object whose class no longer matches is deleted, so later loads return null
            // at the existence check instead of failing again.
            if (e instanceof InvalidClassException) {
                context.getFileStreamPath(file).delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * @param context
     * @param key
     * @return
     */
    public static boolean fileExists(Context context, String key) {
        return context.getFileStreamPath(key).exists();
    }

    /**
     * delete all the cache files.
     *
     * @param context
     */
    public static void deleteAllFiles(Context context) {
        File dir = context.getFilesDir();
        for (String deletedName : dir.list()) {
            File deletedFile = new File(dir, deletedName);
            // Only plain files are deleted; subdirectories and their contents stay.
            if (deletedFile.exists() && !deletedFile.isDirectory())
                deletedFile.delete();
        }
    }

}
