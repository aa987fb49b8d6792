/*
 * Keeps one ADB shell connection to a Fire TV device and forwards text and key presses over it.
 * connect stores the IP and opens an AdbShellConnection on the port from tv.adb.port (default
 * 5555); reconnect reopens the stored IP and disconnect closes and clears the connection. Send
 * methods first check that the connection exists and is not closed: sendText shows a toast when it
 * is not, and the key methods do nothing. ensureKeyFiles generates the ADB key pair in the app's
 * files directory on a background thread when none can be loaded.
 */
package app.remote2;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import adb.AdbShellConnection;

public class FireTvController {
    private static volatile FireTvController instance;
    private Context context;
    private String deviceIp;
    private AdbShellConnection connection;

    /**
     * Every call replaces the stored context with the argument, so the latest caller's context is
     * used for toasts and for new connections.
     */
    public static FireTvController getInstance(Context context) {
        FireTvController fireTvController;
        FireTvController fireTvController2 = instance;
        if (fireTvController2 != null) {
            fireTvController = fireTvController2;
        } else {
            synchronized (FireTvController.class) {
                if (instance == null) {
                    instance = new FireTvController();
                }
                fireTvController = instance;
            }
        }
        fireTvController.context = context;
        return fireTvController;
    }

    private void showNotConnectedToast() {
        Toast.makeText(this.context, "No Fire TV Device Connected", Toast.LENGTH_LONG).show();
    }

    /**
     * Close errors are only logged; the field is cleared either way, so isDisconnected then
     * reports true.
     */
    public void disconnect() {
        AdbShellConnection current = this.connection;
        if (current != null) {
            try {
                current.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.connection = null;
        }
    }

    public void connect(String ip) {
        // The IP is kept so reconnect can reopen the same device without it.
        this.deviceIp = ip;
        this.connection = new AdbShellConnection(this.context, ip, Integer.getInteger("tv.adb.port", 5555));
        this.connection.connect();
    }

    /**
     * The existing key pair is loaded on the calling thread; only generation, which runs when
     * loading returns null, is moved to a background thread.
     */
    public void ensureKeyFiles() {
        File keysFolder = this.context.getFilesDir();
        if (KeyFileUtil.loadKeyPair(keysFolder) == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File keysFolder2 = FireTvController.this.context.getFilesDir();
                    KeyFileUtil.createKeyPair(keysFolder2);
                }
            }).start();
        }
    }

    public boolean isDisconnected() {
        AdbShellConnection current = this.connection;
        return current == null || current.isClosed();
    }

    /**
     * Does nothing until connect has stored an IP; otherwise closes any current connection before
     * opening a new one to the same address and port.
     */
    public void reconnect() {
        if (this.deviceIp != null) {
            AdbShellConnection current = this.connection;
            if (current != null) {
                try {
                    current.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.connection = null;
            }
            this.connection = new AdbShellConnection(this.context, this.deviceIp, Integer.getInteger("tv.adb.port", 5555));
            this.connection.connect();
        }
    }

    /**
     * Without an open connection the text is not sent, and the user sees a long toast instead.
     */
    public void sendText(String message) {
        AdbShellConnection current = this.connection;
        if (current != null && !current.isClosed()) {
            this.connection.send(message);
        } else {
            showNotConnectedToast();
        }
    }

    public void sendOkKey() {
        AdbShellConnection current = this.connection;
        if (current != null && !current.isClosed()) {
            this.connection.sendOkKey();
        }
    }

    public void sendMenuKey() {
        AdbShellConnection current = this.connection;
        if (current != null && !current.isClosed()) {
            this.connection.sendMenuKey();
        }
    }
}
