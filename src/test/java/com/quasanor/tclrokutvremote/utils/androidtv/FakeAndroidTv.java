/*
 * Builds a self-signed RSA certificate and a TLS context that asks every client for a certificate
 * but accepts any. It binds two adjacent loopback ports and serves each on its own daemon thread,
 * one client at a time. The pairing thread derives the code from SHA-256 over both RSA keys and a
 * random nonce, and adds a client whose secret matches to paired. The remote thread admits only
 * certificates found there. close also resets the app's AndroidTVManager singleton.
 */
package com.quasanor.tclrokutvremote.utils.androidtv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import lg.google.polo.wire.protobuf.PoloProto.ConfigurationAck;
import lg.google.polo.wire.protobuf.PoloProto.Options;
import lg.google.polo.wire.protobuf.PoloProto.OuterMessage;
import lg.google.polo.wire.protobuf.PoloProto.PairingRequestAck;
import lg.google.polo.wire.protobuf.PoloProto.SecretAck;
import lg.google.polo.wire.protobuf.RemoteProto.Configure;
import lg.google.polo.wire.protobuf.RemoteProto.PingRequest;
import lg.google.polo.wire.protobuf.RemoteProto.RemoteMessage;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.robolectric.RuntimeEnvironment;

/**
 * A TV on loopback: the pairing port (remote port + 1) shows a code and pairs a client whose
 * secret matches; the remote port closes on unpaired clients, else sends Configure and a ping and
 * queues every message it gets.
 */
public class FakeAndroidTv implements AutoCloseable {
    /**
     * Filled by the remote thread; as a blocking queue, it lets another thread wait for the next
     * message.
     */
    public final BlockingQueue<RemoteMessage> received = new LinkedBlockingQueue<>();
    /**
     * Written by the pairing thread when a Configuration request arrives and read by the test
     * thread; null before that.
     */
    public volatile String code;
    /**
     * Written by the pairing thread and read by the remote thread; membership uses the
     * certificate's equals.
     */
    private final Set<Certificate> paired = new CopyOnWriteArraySet<>();
    private final X509Certificate cert;
    private final SSLServerSocket remote;
    private final SSLServerSocket pairing;
    /**
     * The last paired remote connection; it is null until one arrives, so dropRemote needs a
     * connected client.
     */
    private volatile Socket remoteClient;

    public FakeAndroidTv() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=tv");
        // Self-signed: subject and issuer are both CN=tv. It is valid from the epoch until
        // 86400000 ms (one day) after now.
        cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.ONE, new Date(0), new Date(System.currentTimeMillis() + 86400000L), name,
                keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
        // An in-memory PKCS12 store with an empty password holds the key and certificate for the
        // key manager.
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tv", keys.getPrivate(), new char[0], new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Accepts any client chain, so the app's self-signed certificate passes. setNeedClientAuth
        // below still makes the client present one, which pairing and the remote check rely on.
        tls.init(kmf.getKeyManagers(), new TrustManager[] {new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        SSLServerSocket r;
        SSLServerSocket p = null;
        // Takes any free port for remote and tries the next one for pairing, for example 50000 and
        // 50001. If that one is taken, the first is closed and both are picked again.
        do {
            r = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 5, loopback);
            try {
                p = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(r.getLocalPort() + 1, 5, loopback);
            } catch (IOException taken) {
                r.close();
            }
        } while (p == null);
        remote = r;
        pairing = p;
        remote.setNeedClientAuth(true);
        pairing.setNeedClientAuth(true);
        serve(pairing, true);
        serve(remote, false);
    }

    public int remotePort() {
        return remote.getLocalPort();
    }

    public void dropRemote() throws IOException {
        remoteClient.close();
    }

    /** Closes the TV; the app's manager ends its session first (no lost link to report) and is dropped. */
    @Override
    public void close() throws Exception {
        AndroidTVManager.getInstance(RuntimeEnvironment.getApplication()).cancelPairing();
        remote.close();
        pairing.close();
        if (remoteClient != null) {
            remoteClient.close();
        }
        // Clears the private static instance field by reflection, so the next getInstance builds a
        // new manager.
        Field instance = AndroidTVManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void serve(ServerSocket server, boolean isPairing) {
        Thread thread = new Thread(() -> {
            // Closing the server makes accept throw; the catch moves on, and the loop condition
            // then ends the thread.
            while (!server.isClosed()) {
                // Each client is served to the end on this thread before the next accept, and its
                // socket is closed when pair or talk returns.
                try (SSLSocket socket = (SSLSocket) server.accept()) {
                    socket.startHandshake();
                    Certificate client = socket.getSession().getPeerCertificates()[0];
                    if (isPairing) {
                        pair(socket, (X509Certificate) client);
                    } else if (paired.contains(client)) {
                        remoteClient = socket;
                        talk(socket);
                    }
                } catch (Exception ended) {
                    // next client
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void pair(SSLSocket socket, X509Certificate client) throws Exception {
        byte[] expected = null;
        OuterMessage message;
        while ((message = OuterMessage.parseDelimitedFrom(socket.getInputStream())) != null) {
            // Each reply starts as protocol version 2 with status 200; the cases below set 402 or
            // 400 on refusal.
            OuterMessage.Builder reply = OuterMessage.newBuilder().setProtocolVersion(2).setStatus(200);
            switch (message.getRequestCase()) {
                case PAIRINGREQUEST:
                    reply.setPairingRequestAck(PairingRequestAck.newBuilder().setServerName("tv"));
                    break;
                case OPTIONS:
                    // The first input encoding the client offers is echoed back as the output
                    // encoding.
                    reply.setOptions(Options.newBuilder().addOutputEncodings(message.getOptions().getInputEncodings(0)));
                    break;
                case CONFIGURATION:
                    // Hashes the client's modulus and exponent, then the TV's, each without a sign
                    // byte, then the two nonce bytes. The code is the first hash byte followed by
                    // the nonce, so a hash starting 4F with nonce 12 9A gives 4F129A.
                    byte[] nonce = new byte[2];
                    new SecureRandom().nextBytes(nonce);
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    for (X509Certificate c : new X509Certificate[] {client, cert}) {
                        RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
                        digest.update(magnitude(key.getModulus()));
                        digest.update(magnitude(key.getPublicExponent()));
                    }
                    expected = digest.digest(nonce);
                    code = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
                    reply.setConfigurationAck(ConfigurationAck.newBuilder());
                    break;
                case SECRET:
                    // The secret must equal the whole hash. A SECRET before any CONFIGURATION
                    // leaves expected null, which never matches, so it gets 402.
                    if (Arrays.equals(expected, message.getSecret().getSecret().toByteArray())) {
                        paired.add(client);
                        reply.setSecretAck(SecretAck.newBuilder().setSecret(ByteString.copyFrom(expected)));
                    } else {
                        reply.setStatus(402);
                    }
                    break;
                default:
                    reply.setStatus(400);
            }
            write(socket, reply.build());
        }
    }

    private void talk(SSLSocket socket) throws IOException {
        // Configure and a ping are sent before anything is read; everything the client sends
        // afterwards is queued until it disconnects.
        write(socket, RemoteMessage.newBuilder().setConfigure(Configure.newBuilder().setCode(1)).build());
        write(socket, RemoteMessage.newBuilder().setPingRequest(PingRequest.newBuilder().setVal1(5)).build());
        RemoteMessage message;
        while ((message = RemoteMessage.parseDelimitedFrom(socket.getInputStream())) != null) {
            received.add(message);
        }
    }

    private static void write(Socket socket, MessageLite message) throws IOException {
        message.writeDelimitedTo(socket.getOutputStream());
        socket.getOutputStream().flush();
    }

    /**
     * toByteArray returns two's complement and adds a leading 0 when the top bit is set; dropping
     * it gives the unsigned bytes. For example, a 2048-bit modulus goes from 257 bytes to 256,
     * while 65537 stays 01 00 01.
     */
    private static byte[] magnitude(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
