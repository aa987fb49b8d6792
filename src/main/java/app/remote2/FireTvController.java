package app.remote2;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

public class FireTvController {
    private static volatile FireTvController instance;
    private Context context;
    private String deviceIp;
    private fd.g_2 connection;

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

    public void disconnect() {
        fd.g_2 current = this.connection;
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
        this.deviceIp = ip;
        this.connection = new fd.g_2(this.context, ip, 5555);
        this.connection.e();
    }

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
        fd.g_2 current = this.connection;
        return current == null || current.c();
    }

    public void reconnect() {
        if (this.deviceIp != null) {
            fd.g_2 current = this.connection;
            if (current != null) {
                try {
                    current.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.connection = null;
            }
            this.connection = new fd.g_2(this.context, this.deviceIp, 5555);
            this.connection.e();
        }
    }

    public void sendText(String message) {
        fd.g_2 current = this.connection;
        if (current != null && !current.c()) {
            this.connection.d(message);
        } else {
            showNotConnectedToast();
        }
    }

    public void sendOkKey() {
        fd.g_2 current = this.connection;
        if (current != null && !current.c()) {
            this.connection.g();
        }
    }

    public void sendMenuKey() {
        fd.g_2 current = this.connection;
        if (current != null && !current.c()) {
            this.connection.i();
        }
    }
}
