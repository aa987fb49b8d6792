/*
 * Talks a length-prefixed protocol to legacy Samsung TVs over TCP using AndroidAsync. connect
 * opens a socket on the port from tv.samsung.legacy.port (default 55000) and, once connected,
 * writes the app handshake and then any pending command. Each field is a character holding the
 * string length, a zero character, then the text, with identity values and keys Base64 encoded
 * first. sendCommand writes directly when a session is open; otherwise it stores the command as
 * pending and reconnects, keeping only one pending command.
 */
package app.remote2;

import android.util.Base64;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.callback.ConnectCallback;

public class RemoteSession {
    private static RemoteSession instance;
    private String host;
    private AsyncServer socket;
    private AsyncSocket session;
    private String pendingCommand;

    /**
     * Layout is char 100, char 0, then three Base64 fields. For example, "UniMote" encodes to
     * "VW5pTW90ZQ==", which is written as char 12, char 0, then those 12 characters.
     */
    private String buildHandshake(String deviceId, String deviceModel, String description) throws IOException {
        StringWriter writer = new StringWriter();
        writer.write(100);
        writer.write(0);
        writeBase64Field(writer, deviceId);
        writeBase64Field(writer, deviceModel);
        writeBase64Field(writer, description);
        writer.flush();
        return writer.toString();
    }

    public static RemoteSession getInstance() {
        if (instance == null) {
            instance = new RemoteSession();
        }
        return instance;
    }

    /**
     * Three zero characters precede the Base64 field holding the key.
     */
    private String buildPayload(String string) {
        StringWriter writer = new StringWriter();
        writer.write(0);
        writer.write(0);
        writer.write(0);
        writeBase64Field(writer, string);
        return writer.toString();
    }

    private void writeBase64Field(Writer writer, String buffer) {
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks and its length covers
        // only encoded data.
        writeField(writer, Base64.encodeToString(buffer.getBytes(StandardCharsets.UTF_8), 2));
    }

    private void writeField(Writer writer, String string) {
        // A null string writes nothing at all: no length, no separator.
        if (string != null) {
            try {
                writer.write(string.length());
                writer.write(0);
                writer.write(string);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The outer frame is char 0, the field "iphone.iapp.samsung", then a field that wraps the
     * whole inner handshake.
     */
    public String buildAppHandshake() {
        String deviceId = DeviceInfo.getDeviceId(true);
        String deviceModel = DeviceInfo.getDeviceModel();
        StringWriter appHandshake = new StringWriter();
        appHandshake.write(0);
        writeField(appHandshake, "iphone.iapp.samsung");
        try {
            writeField(appHandshake, buildHandshake(deviceId, deviceModel, "UniMote"));
            return appHandshake.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void disconnect() {
        AsyncServer currentSocket = this.socket;
        // The session is closed only when the server is running; otherwise both fields are left as
        // they are.
        if (currentSocket != null && currentSocket.isRunning()) {
            this.socket.stop();
            AsyncSocket currentSession = this.session;
            if (currentSession != null && currentSession.isOpen()) {
                this.session.close();
                this.session = null;
            }
            this.socket = null;
        }
    }

    public void connect(String host) {
        AsyncServer currentSocket = this.socket;
        // Any previous socket and session are torn down first, so only one connection is live.
        if (currentSocket != null && currentSocket.isRunning()) {
            this.socket.stop();
            AsyncSocket currentSession = this.session;
            if (currentSession != null && currentSession.isOpen()) {
                this.session.close();
                this.session = null;
            }
            this.socket = null;
        }
        this.host = host;
        this.socket = new AsyncServer();
        this.socket.connectSocket(host, Integer.getInteger("tv.samsung.legacy.port", 55000), new ConnectCallback() {
            @Override
            public void onConnectCompleted(Exception ex, AsyncSocket connection) {
                // On failure connection is null and ex is ignored, so a pending command stays
                // stored for the next connect.
                if (connection != null) {
                    RemoteSession.this.session = connection;
                    RemoteSession.this.session.write(new ByteBufferList(RemoteSession.this.buildAppHandshake().getBytes()));
                    if (pendingCommand != null) {
                        RemoteSession.this.session.write(new ByteBufferList(buildCommandPacket(pendingCommand).getBytes()));
                        pendingCommand = null;
                    }
                }
            }
        });
    }

    public String buildCommandPacket(String commandString) {
        // Returns null for null or empty input.
        if (commandString == null || commandString.length() == 0) {
            return null;
        }
        StringWriter writer = new StringWriter();
        writer.write(0);
        writeField(writer, "iphone.iapp.samsung");
        writeField(writer, buildPayload(commandString));
        return writer.toString();
    }

    public void sendCommand(String cmdString) {
        AsyncSocket currentSession = this.session;
        // With no open session but a known host, the command is deferred and sent by the connect
        // callback after the handshake; a second call before that replaces it.
        if (currentSession == null || !currentSession.isOpen()) {
            String str = this.host;
            if (str != null && str.length() > 0) {
                this.pendingCommand = cmdString;
                connect(this.host);
                return;
            }
        }
        if (this.session != null) {
            this.session.write(new ByteBufferList(buildCommandPacket(cmdString).getBytes()));
        }
    }
}
