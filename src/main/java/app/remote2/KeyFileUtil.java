package app.remote2;

import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class KeyFileUtil {
    public static fd.c_2 loadKeyPair(File targetFolder) {
        File keyPubFile = new File(targetFolder, "public.key");
        File keyPrivateFile = new File(targetFolder, "private.key");
        if (keyPubFile.exists() && keyPrivateFile.exists()) {
            try {
                return fd.c_2.d(new fd.f_2(), keyPrivateFile, keyPubFile);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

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

    public static fd.c_2 createKeyPair(File targetFolder) {
        File keyPubFile = new File(targetFolder, "public.key");
        File keyPrivateFile = new File(targetFolder, "private.key");
        try {
            fd.f_2 ng = new fd.f_2();
            fd.c_2 keyPair = fd.c_2.b(ng);
            keyPair.e(keyPrivateFile, keyPubFile);
            return keyPair;
        } catch (Exception e) {
            return null;
        }
    }
}
