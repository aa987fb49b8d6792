/*
 * Runs every connection step for one TV at a time on a single worker thread. connect first tries
 * the remote port and falls back to the pairing handshake. sendPairingCode finishes that handshake
 * and then opens the remote port, and sendKeyCode writes to whichever remote socket is live when
 * its task runs. A session counter is raised by connect and cancelPairing and captured by each
 * queued task, so work from an older attempt stops reporting to the callback. The pairing and
 * remote sockets are shared volatile fields, and a per-connection reader thread answers the TV on
 * the remote socket until its stream ends. The TLS context and client certificate are built on the
 * first open and reused by every later one.
 */
package com.quasanor.tclrokutvremote.utils.androidtv;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import lg.google.polo.wire.protobuf.PoloProto;
import lg.google.polo.wire.protobuf.RemoteProto;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Android TV remote: pairs over TLS on the pairing port with the Polo messages (request, options,
 * configuration, secret), then keeps a TLS connection on the remote port that answers the TV's
 * configure/ping messages and sends keys as KeyInject. Every message is a varint length-prefixed
 * protobuf. The client certificate is made once and kept in the app's files; a TV that already
 * knows it skips pairing. Callbacks arrive on the main thread.
 */
public class AndroidTVManager {

    /**
     * Receives the outcome of connect and sendPairingCode; each call is posted to the main looper
     * and skipped while no callback is set, and a remote connection that drops after onConnected
     * is reported through the ANDROID_RECONNECT broadcast instead.
     */
    public interface AndroidTvCallback {
        void onPairingCodeRequired();

        void onConnectionFailed();

        void onConnected();
    }

    private static final String TAG = "AndroidTVManager";
    private static final String KEYSTORE_FILE = "androidtv_client.p12";
    /**
     * Protects both the PKCS12 file and the key entry inside it, so loading the store and
     * initialising the key managers use the same value.
     */
    private static final char[] KEYSTORE_PASSWORD = "androidtv".toCharArray();
    /**
     * Serves both as the TCP connect timeout and as the read timeout that stays on a socket until
     * openRemote lifts it.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * exchange stamps this status on every outgoing pairing message and requires it on every
     * reply.
     */
    private static final int STATUS_OK = 200;
    /**
     * Sent both as the preferred role in Options and as the client role in Configuration, so the
     * two messages agree.
     */
    private static final int ROLE_INPUT = 1;
    /**
     * Symbol length of the hexadecimal encoding, so the code the user types has six hex digits;
     * secret() turns them into three bytes, checks the first against the hash and uses the other
     * two as the nonce.
     */
    private static final int CODE_SYMBOLS = 6;
    // Features the remote announces in its Configure and SetActive answers.
    private static final int REMOTE_FEATURES = 622;
    /**
     * Every KeyInject carries this direction, so each sendKeyCode call is one message with no
     * separate press and release.
     */
    private static final int DIRECTION_SHORT = 3;

    /**
     * Created lazily under the class lock in getInstance and kept for the life of the process.
     */
    private static AndroidTVManager instance;

    /**
     * The application context is kept, so the long-lived singleton holds no activity.
     */
    private final Context context;
    /**
     * All callbacks and the reconnect broadcast are posted through this handler, so they run on
     * the main thread whichever thread detects the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs connect, sendPairingCode and sendKeyCode tasks in submission order, so a key
     * queued right after connect runs only after openRemote or startPairing has returned.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile AndroidTvCallback callback;
    /**
     * Each task captures this value when it is queued and compares it again before reporting; a
     * mismatch means connect or cancelPairing has run since, and the task stays silent.
     */
    private volatile int session;
    /**
     * ip, port and isV2 are written by connect before its task is queued, which makes them visible
     * to the worker through the executor hand-off.
     */
    private String ip;
    private int port;
    /**
     * Chooses protocol version 2 or 1 for every pairing message in exchange.
     */
    private boolean isV2;
    private SSLContext sslContext;
    /**
     * Set together with sslContext; secret() reads it, which works because a pairing socket can
     * only exist after open() has built the context.
     */
    private X509Certificate clientCert;
    /**
     * Non-null from the moment startPairing opens it until the secret is acknowledged, a failure
     * reaches fail, cancelPairing runs or a new connect replaces it.
     */
    private volatile SSLSocket pairingSocket;
    /**
     * Cleared by lost only while it still holds the same socket, so a dead connection cannot wipe
     * out a newer one.
     */
    private volatile SSLSocket remoteSocket;

    private AndroidTVManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized AndroidTVManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidTVManager(context);
        }
        return instance;
    }

    /**
     * Replaces any earlier callback; passing null turns reporting off without stopping
     * connections.
     */
    public void setCallback(AndroidTvCallback callback) {
        this.callback = callback;
    }

    /**
     * The port is the one the discovered service announces, the remote port; pairing listens one
     * port above it.
     */
    public void connect(String ip, int port, boolean isV2) {
        // The counter is raised before the old sockets are closed, so failures and drops those
        // closes cause in older tasks no longer match and are not reported.
        final int id = ++session;
        closeQuietly(pairingSocket);
        closeQuietly(remoteSocket);
        pairingSocket = null;
        remoteSocket = null;
        this.ip = ip;
        this.port = port;
        this.isV2 = isV2;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A TV that already trusts the stored client certificate talks on the remote
                    // port; any exception there, whether refused, timed out or closed with no
                    // message, is treated as not paired.
                    openRemote(id);
                } catch (Exception notPaired) {
                    Log.v(TAG, "remote port refused, pairing: " + notPaired);
                    try {
                        // Only a failure of the pairing attempt itself reaches fail; the
                        // remote-port exception is just logged.
                        startPairing(id);
                    } catch (Exception e) {
                        fail(id, e);
                    }
                }
            }
        });
    }

    public void sendPairingCode(final String code) {
        // The session is read on the caller's thread, so a connect issued after this call makes
        // this task's failure silent.
        final int id = session;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The volatile field is read once, so the null check and the later use refer
                    // to the same socket.
                    SSLSocket socket = pairingSocket;
                    if (socket == null) {
                        throw new EOFException("no pairing in progress");
                    }
                    // The first certificate of the peer chain is the TV's own, whose key goes into
                    // the hash together with the client's key.
                    byte[] secret = secret(code, (X509Certificate) socket.getSession().getPeerCertificates()[0]);
                    // A code whose first byte does not match the hash is rejected inside secret()
                    // before anything is sent; non-hex digits throw NumberFormatException, which
                    // the catch below also passes to fail.
                    exchange(socket, PoloProto.OuterMessage.newBuilder().setSecret(
                            PoloProto.Secret.newBuilder().setSecret(ByteString.copyFrom(secret))),
                            PoloProto.OuterMessage.RequestCase.SECRETACK);
                    // The field is cleared before the close, so a later fail or cancelPairing does
                    // not close the same socket again.
                    pairingSocket = null;
                    closeQuietly(socket);
                    // Reuses the same session id, so a connect issued meanwhile makes this attempt
                    // close its socket instead of publishing it.
                    openRemote(id);
                } catch (Exception e) {
                    fail(id, e);
                }
            }
        });
    }

    /**
     * Raising the counter silences pending pairing tasks; the remote socket is left untouched.
     */
    public void cancelPairing() {
        session++;
        closeQuietly(pairingSocket);
        pairingSocket = null;
    }

    /**
     * A key sent while no remote connection exists is logged and dropped, not queued for later.
     */
    public void sendKeyCode(final int keyCode) {
        final int id = session;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The socket is read when the task runs, not when it is queued, so a key queued
                // during connect goes out on the new connection.
                SSLSocket socket = remoteSocket;
                if (socket == null) {
                    Log.v(TAG, "no remote connection for key " + keyCode);
                    return;
                }
                try {
                    write(socket, RemoteProto.RemoteMessage.newBuilder().setKeyInject(
                            RemoteProto.KeyInject.newBuilder().setKeyCode(keyCode).setDirection(DIRECTION_SHORT))
                            .build());
                } catch (IOException e) {
                    // A failed write is handled as a dropped connection, which may trigger the
                    // reconnect broadcast.
                    lost(id, socket);
                }
            }
        });
    }

    private void startPairing(int id) throws IOException, GeneralSecurityException {
        // Pairing runs on the port just above the remote port given to connect.
        SSLSocket socket = open(port + 1);
        // The socket is published before the handshake messages, so cancelPairing or a new connect
        // can close it while an exchange is blocked reading.
        pairingSocket = socket;
        // The TV must answer PairingRequest with its ack, Options with its own Options, and
        // Configuration with an ack; after that it shows the code the user types into
        // sendPairingCode.
        exchange(socket, PoloProto.OuterMessage.newBuilder().setPairingRequest(PoloProto.PairingRequest
                .newBuilder().setServiceName("atvremote").setClientName(Build.MODEL)),
                PoloProto.OuterMessage.RequestCase.PAIRINGREQUESTACK);
        // The same encoding object goes into both Options and Configuration.
        PoloProto.Options.Encoding hex = PoloProto.Options.Encoding.newBuilder()
                .setType(PoloProto.Options.Encoding.EncodingType.ENCODING_TYPE_HEXADECIMAL.getNumber())
                .setSymbolLength(CODE_SYMBOLS).build();
        exchange(socket, PoloProto.OuterMessage.newBuilder().setOptions(PoloProto.Options.newBuilder()
                .addInputEncodings(hex).setPreferredRole(ROLE_INPUT)),
                PoloProto.OuterMessage.RequestCase.OPTIONS);
        exchange(socket, PoloProto.OuterMessage.newBuilder().setConfiguration(PoloProto.Configuration
                .newBuilder().setEncoding(hex).setClientRole(ROLE_INPUT)),
                PoloProto.OuterMessage.RequestCase.CONFIGURATIONACK);
        // A stale session posts no prompt.
        if (id == session) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPairingCodeRequired();
                    }
                }
            });
        }
    }

    /** Sends one pairing message and reads the TV's answer, which must be OK and of the expected kind. */
    private void exchange(SSLSocket socket, PoloProto.OuterMessage.Builder message,
                          PoloProto.OuterMessage.RequestCase expected) throws IOException {
        // Version and status are stamped here, so callers only build the payload.
        write(socket, message.setProtocolVersion(isV2 ? 2 : 1).setStatus(STATUS_OK).build());
        // Returns null when the stream ends before a message; the read is bounded by the timeout
        // set in open().
        PoloProto.OuterMessage reply = PoloProto.OuterMessage.parseDelimitedFrom(socket.getInputStream());
        // An error status, a message of another kind or a closed stream all become an IOException,
        // which ends the attempt through fail.
        if (reply == null || reply.getStatus() != STATUS_OK || reply.getRequestCase() != expected) {
            throw new IOException("pairing refused: " + (reply == null ? "closed" : "status " + reply.getStatus()));
        }
    }

    /**
     * The code is the hash's first byte followed by the nonce, in hex. The secret is SHA-256 over
     * the client's modulus and exponent, the TV's modulus and exponent, and the nonce.
     */
    private byte[] secret(String code, X509Certificate serverCert) throws GeneralSecurityException {
        // Two hex digits make one byte: "0A1B2C" gives {0x0A, 0x1B, 0x2C}, and an odd trailing
        // digit is dropped by the integer division.
        byte[] typed = new byte[code.length() / 2];
        for (int i = 0; i < typed.length; i++) {
            typed[i] = (byte) Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
        }
        RSAPublicKey client = (RSAPublicKey) clientCert.getPublicKey();
        RSAPublicKey server = (RSAPublicKey) serverCert.getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // unsigned() strips the sign byte, so each value is hashed by its magnitude bytes only.
        digest.update(unsigned(client.getModulus()));
        digest.update(unsigned(client.getPublicExponent()));
        digest.update(unsigned(server.getModulus()));
        digest.update(unsigned(server.getPublicExponent()));
        // With the example code, the hash covers 0x1B 0x2C after the four key values, and the
        // check below needs its first byte to be 0x0A.
        digest.update(typed, 1, typed.length - 1);
        byte[] hash = digest.digest();
        if (hash[0] != typed[0]) {
            throw new GeneralSecurityException("wrong pairing code");
        }
        // The whole 32-byte hash is returned and sent as the secret.
        return hash;
    }

    /**
     * BigInteger.toByteArray adds a leading zero byte when the top bit is set, so a 2048-bit
     * modulus can come back as 257 bytes and is cut to 256; zero stays as its single byte.
     */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    /** Opens the remote port and answers the TV's first message; a TV that does not know us closes it. */
    private void openRemote(final int id) throws IOException, GeneralSecurityException {
        // The socket still has the read timeout from open(), so a TV that never sends its first
        // message makes the read below fail.
        final SSLSocket socket = open(port);
        RemoteProto.RemoteMessage first;
        try {
            // The TV speaks first on this port; a TV that does not know the client certificate
            // closes it, which connect takes as the cue to pair.
            first = RemoteProto.RemoteMessage.parseDelimitedFrom(socket.getInputStream());
            // After the first message the timeout is lifted, so the reader thread can wait on an
            // idle connection without end.
            socket.setSoTimeout(0);
        } catch (IOException e) {
            closeQuietly(socket);
            throw e;
        }
        if (first == null) {
            closeQuietly(socket);
            throw new EOFException("remote port closed");
        }
        // The first message is answered before the session check, so a stale attempt still replies
        // once and then closes.
        answer(socket, first);
        if (id != session) {
            closeQuietly(socket);
            return;
        }
        // Published before the reader starts, so lost, called when that thread ends, finds this
        // socket in the field and can clear it.
        remoteSocket = socket;
        // Each connection gets its own reader thread, leaving the worker free for key writes; both
        // write to the socket through write's lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RemoteProto.RemoteMessage message;
                    // The loop ends when the stream ends, with parseDelimitedFrom returning null,
                    // or on an IOException; both paths then go to lost.
                    while ((message = RemoteProto.RemoteMessage.parseDelimitedFrom(socket.getInputStream())) != null) {
                        answer(socket, message);
                    }
                } catch (IOException e) {
                    Log.v(TAG, "remote connection: " + e);
                }
                lost(id, socket);
            }
        }, TAG).start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnected();
                }
            }
        });
    }

    private void answer(SSLSocket socket, RemoteProto.RemoteMessage message) throws IOException {
        RemoteProto.RemoteMessage.Builder reply = RemoteProto.RemoteMessage.newBuilder();
        switch (message.getRequestCase()) {
            // The configure reply carries the phone's model, vendor and package name along with
            // the feature value.
            case CONFIGURE:
                reply.setConfigure(RemoteProto.Configure.newBuilder().setCode(REMOTE_FEATURES)
                        .setDeviceInfo(RemoteProto.DeviceInfo.newBuilder().setModel(Build.MODEL)
                                .setVendor(Build.MANUFACTURER).setUnknown1(1).setUnknown2("1")
                                .setPackageName(context.getPackageName()).setAppVersion("1")));
                break;
            case SETACTIVE:
                reply.setSetActive(RemoteProto.SetActive.newBuilder().setActive(REMOTE_FEATURES));
                break;
            // Echoes the TV's val1 back in the ping response.
            case PINGREQUEST:
                reply.setPingResponse(RemoteProto.PingResponse.newBuilder()
                        .setVal1(message.getPingRequest().getVal1()));
                break;
            // Other message kinds get no reply.
            default:
                return;
        }
        write(socket, reply.build());
    }

    /** A remote connection of the current session that ends unasked is reported to the shell. */
    private void lost(int id, SSLSocket socket) {
        // The socket is always closed, but only the current session's live connection counts as
        // lost.
        closeQuietly(socket);
        // The key writer and the reader thread may both reach here for one connection; only the
        // first still finds its socket in remoteSocket, so the broadcast is sent once.
        if (id == session && remoteSocket == socket) {
            remoteSocket = null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    context.sendBroadcast(new Intent("ANDROID_RECONNECT"));
                }
            });
        }
    }

    /**
     * Closes only the pairing socket; a live remote connection of the same session stays open.
     */
    private void fail(int id, Exception e) {
        Log.v(TAG, "connection failed: " + e);
        if (id == session) {
            closeQuietly(pairingSocket);
            pairingSocket = null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onConnectionFailed();
                    }
                }
            });
        }
    }

    private SSLSocket open(int port) throws IOException, GeneralSecurityException {
        // The socket is created unconnected so that connect can take the timeout; the first call
        // of sslContext() may also load or generate the client key on this thread.
        SSLSocket socket = (SSLSocket) sslContext().getSocketFactory().createSocket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            // A TV that accepts but never answers the handshake, a pairing message or the remote
            // port's first message is given up on; openRemote lifts it for the remote's reads.
            socket.setSoTimeout(CONNECT_TIMEOUT_MS);
            socket.startHandshake();
        } catch (IOException e) {
            closeQuietly(socket);
            throw e;
        }
        return socket;
    }

    /**
     * The frame is built in memory first so that one write call sends it whole.
     */
    private static void write(Socket socket, MessageLite message) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        message.writeDelimitedTo(frame);
        // The worker and the reader thread can write to the same remote socket; locking on the
        // socket keeps one length prefix and its body together.
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    /** The TV's certificate is self-signed and is accepted as it is; the pairing secret binds it. */
    private synchronized SSLContext sslContext() throws IOException, GeneralSecurityException {
        if (sslContext == null) {
            KeyStore keyStore = clientKeyStore();
            // The alias must match the one clientKeyStore uses when it stores the key.
            clientCert = (X509Certificate) keyStore.getCertificate("client");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, KEYSTORE_PASSWORD);
            TrustManager anyServer = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext tls = SSLContext.getInstance("TLS");
            // A null random source makes the context use its default one.
            tls.init(keyManagers.getKeyManagers(), new TrustManager[] {anyServer}, null);
            sslContext = tls;
        }
        return sslContext;
    }

    /** Loads the client key and certificate from the app's files, or makes and stores them once. */
    private KeyStore clientKeyStore() throws IOException, GeneralSecurityException {
        File file = new File(context.getFilesDir(), KEYSTORE_FILE);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The stored file is reused on later runs, so a TV that has paired once keeps recognising
        // the same certificate.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keyStore.load(in, KEYSTORE_PASSWORD);
            }
            return keyStore;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=atvremote");
        long now = System.currentTimeMillis();
        X509Certificate cert;
        try {
            // Self-signed: issuer and subject are the same name, the serial is the current time in
            // milliseconds, and the certificate is valid from one day back until 10 × 365 days of
            // 86400000 ms ahead.
            cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 10 * 365 * 86400000L),
                    name, keyPair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
        // Loading with nulls initialises an empty store, which must happen before an entry can be
        // set.
        keyStore.load(null, null);
        keyStore.setKeyEntry("client", keyPair.getPrivate(), KEYSTORE_PASSWORD, new Certificate[] {cert});
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, KEYSTORE_PASSWORD);
        }
        return keyStore;
    }

    /** Closing a TLS socket may write, so it is done off the calling thread. */
    private static void closeQuietly(final Socket socket) {
        // Null is ignored, so callers can pass a field that may be unset; each non-null socket is
        // closed on a new short-lived thread.
        if (socket == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }
}
