/*
 * Fakes TVs for discovery tests. Each add() serves a device description over HTTP and records its
 * search target, and a daemon thread answers matching M-SEARCH datagrams with that description's
 * URL. The constructor binds both servers to ephemeral loopback ports before the properties name
 * them. close() ends the thread by closing its socket.
 */
package tvsetup;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TVs on loopback: answers SSDP M-SEARCH with the LOCATION of a description served over HTTP on
 * 127.0.0.1, and points the discovery settings (tv.ssdp.address/port) at itself.
 */
final class FakeSsdpTvs implements AutoCloseable {
    /**
     * Holds pairs of search target and LOCATION URL. The list is copy-on-write because add() runs
     * on the test thread while answer() iterates it.
     */
    private final List<String[]> tvs = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final DatagramSocket ssdp;

    FakeSsdpTvs() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.start();
        ssdp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::answer, "fake-ssdp-tvs");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("tv.ssdp.address", "127.0.0.1");
        System.setProperty("tv.ssdp.port", String.valueOf(ssdp.getLocalPort()));
    }

    /** Announces a TV for the search target st. */
    void add(String st, String udn, String name, String manufacturer, String model) {
        byte[] xml = ("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<device><friendlyName>" + name + "</friendlyName><manufacturer>" + manufacturer
                + "</manufacturer><modelName>" + model + "</modelName><UDN>uuid:" + udn
                + "</UDN></device></root>").getBytes(UTF_8);
        http.createContext("/" + udn, exchange -> {
            exchange.sendResponseHeaders(200, xml.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(xml);
            }
        });
        tvs.add(new String[] {st, "http://127.0.0.1:" + http.getAddress().getPort() + "/" + udn});
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), US_ASCII);
                // Each matching TV sends its own answer, so one search for a target two TVs share
                // gets two replies.
                for (String[] tv : tvs) {
                    // The header must match exactly, with a single space after "ST:" and a CRLF
                    // after the target.
                    if (request.startsWith("M-SEARCH") && request.contains("ST: " + tv[0] + "\r\n")) {
                        byte[] answer = ("HTTP/1.1 200 OK\r\nST: " + tv[0] + "\r\nLOCATION: " + tv[1]
                                + "\r\n\r\n").getBytes(US_ASCII);
                        ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    }
                }
            } catch (IOException closed) {
                // receive throws once close() closes the socket, which ends the thread; a failed
                // send ends it as well.
                return;
            }
        }
    }

    @Override
    public void close() {
        // The datagram socket is closed first so the answering thread stops; stop(0) ends the HTTP
        // server without waiting.
        ssdp.close();
        http.stop(0);
    }
}
