/*
 * Keeps the ADB key pair as public.key and private.key in a given folder: loadKeyPair reads both
 * when present, and createKeyPair generates a new pair and saves it there. closeQuietly closes a
 * resource without letting IOException escape, moving the close off the main thread when called on
 * it.
 */
package app.remote2;

import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import adb.AdbBase64;
import adb.AdbCrypto;

public class KeyFileUtil {
    /**
     * Returns null when either file is missing or loading throws, which callers treat as needing a
     * new pair.
     */
    public static AdbCrypto loadKeyPair(File targetFolder) {
        File keyPubFile = new File(targetFolder, "public.key");
        File keyPrivateFile = new File(targetFolder, "private.key");
        if (keyPubFile.exists() && keyPrivateFile.exists()) {
            try {
                return AdbCrypto.loadAdbKeyPair(new AdbBase64(), keyPrivateFile, keyPubFile);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns false for null or for an IOException on a background-thread close; returns true once
     * the close has finished or been handed to a new thread, whose errors are ignored.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return false;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                closeable.close();
            } catch (IOException e) {
                return false;
            }
        } else {
            // closing on the main thread is moved to a background thread
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        closeable.close();
                    } catch (IOException e2) {
                    }
                }
            }).start();
        }
        return true;
    }

    /**
     * Writes to the same two file names loadKeyPair reads, replacing any existing files; any
     * failure returns null.
     */
    public static AdbCrypto createKeyPair(File targetFolder) {
        File keyPubFile = new File(targetFolder, "public.key");
        File keyPrivateFile = new File(targetFolder, "private.key");
        try {
            AdbBase64 ng = new AdbBase64();
            AdbCrypto keyPair = AdbCrypto.generateAdbKeyPair(ng);
            keyPair.saveAdbKeyPair(keyPrivateFile, keyPubFile);
            return keyPair;
        } catch (Exception e) {
            return null;
        }
    }
}
