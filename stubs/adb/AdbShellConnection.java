// Stand-in for the ADB shell connection to a Fire TV (the app's fd.g_2 wrapper around the ADB
// client library, which no registry serves). Plain: it connects over TCP to the given host and
// port and writes each shell command as one line. It reads the reply lines, and the
// "package:..." lines that follow a "pm list packages" command are sent as the APPS_LIST
// broadcast (extra "apps": the lines joined by "\n") once the reply pauses.
package adb;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdbShellConnection implements Closeable {
    private static final int KEYCODE_DPAD_CENTER = 23;
    private static final int KEYCODE_MENU = 82;

    private final Context context;
    private final String host;
    private final int port;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final Socket socket = new Socket();
    private volatile Writer output;
    private volatile boolean closed;
    private volatile boolean listingPackages;

    public AdbShellConnection(Context context, String host, int port) {
        this.context = context;
        this.host = host;
        this.port = port;
    }

    /** Connects in the background; commands sent meanwhile are written once it is open. */
    public void connect() {
        writer.execute(() -> {
            try {
                socket.connect(new InetSocketAddress(host, port), 5000);
                socket.setSoTimeout(500);
                output = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                Thread reader = new Thread(this::readReplies, "adb-shell-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                close();
            }
        });
    }

    public boolean isClosed() {
        return closed;
    }

    /** Writes one shell command, e.g. "input keyevent 3", as a line; dropped once closed. */
    public synchronized void send(String command) {
        if (closed) {
            return;
        }
        writer.execute(() -> {
            Writer current = output;
            if (current == null || closed) {
                return;
            }
            String line = command.endsWith("\n") ? command : command + "\n";
            if (line.startsWith("pm list packages")) {
                listingPackages = true;
            }
            try {
                current.write(line);
                current.flush();
            } catch (IOException e) {
                close();
            }
        });
    }

    public void sendOkKey() {
        send("input keyevent " + KEYCODE_DPAD_CENTER);
    }

    public void sendMenuKey() {
        send("input keyevent " + KEYCODE_MENU);
    }

    @Override
    public synchronized void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        writer.shutdown();
    }

    private void readReplies() {
        StringBuilder packages = new StringBuilder();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            InputStream in = socket.getInputStream();
            while (!closed) {
                int count;
                try {
                    count = in.read(buffer);
                } catch (SocketTimeoutException e) {
                    if (packages.length() > 0) {
                        sendAppsList(packages.toString());
                        packages.setLength(0);
                        listingPackages = false;
                    }
                    continue;
                }
                if (count < 0) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    if (buffer[i] != '\n') {
                        line.write(buffer[i]);
                        continue;
                    }
                    String text = new String(line.toByteArray(), StandardCharsets.UTF_8).trim();
                    line.reset();
                    if (listingPackages && text.startsWith("package:")) {
                        packages.append(packages.length() > 0 ? "\n" : "").append(text);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        if (packages.length() > 0) {
            sendAppsList(packages.toString());
        }
        close();
    }

    private void sendAppsList(String apps) {
        Intent intent = new Intent("APPS_LIST");
        intent.setPackage(context.getPackageName());
        intent.putExtra("apps", apps);
        context.sendBroadcast(intent);
    }
}
