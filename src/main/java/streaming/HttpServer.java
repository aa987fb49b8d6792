package streaming;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small HTTP server for screen mirroring. It listens on its port from construction until
 * {@link #stop()} and answers each request with the handler registered for the request path
 * (without the leading slash), or with 404. Each connection is served on its own thread.
 */
public class HttpServer {

    /** Writes the whole HTTP response to one request; it may stream until the client leaves. */
    public interface Handler {
        void handle(String path, OutputStream out) throws IOException;
    }

    private final ServerSocket serverSocket;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Socket, Thread> clients = new ConcurrentHashMap<>();

    public HttpServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        // Reuse must be set before bind to take effect. It lets the port be bound again soon after
        // a stop.
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(port));
        // The acceptor starts here, so requests may arrive before any handler is added; they get
        // 404.
        Thread acceptor = new Thread(this::acceptConnections, "http-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void addHandler(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void removeHandler(String path, Handler handler) {
        // Removes the entry only if the path still maps to this handler, so a handler registered
        // since stays.
        handlers.remove(path, handler);
    }

    /** Closes the server and every open connection, which ends their streams. */
    public void stop() {
        try {
            // Closing the server socket makes accept throw, which ends the acceptor loop.
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (Map.Entry<Socket, Thread> client : clients.entrySet()) {
            // Interrupting wakes a handler that is waiting, such as MjpegStream's wait. Closing
            // the socket makes the next write fail.
            client.getValue().interrupt();
            closeQuietly(client.getKey());
        }
        clients.clear();
    }

    protected Handler findHandler(String path) {
        return handlers.get(path);
    }

    /** Writes a complete response with a body of known length. */
    static void respond(OutputStream out, String status, String contentType, byte[] body) throws IOException {
        // Headers are ISO-8859-1 bytes. Connection: close because each connection serves exactly
        // one request.
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + contentType + "\r\nContent-Length: "
                + body.length + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "http-client");
                thread.setDaemon(true);
                // Recorded before the thread starts, so serve's removal in finally cannot run
                // before this put.
                clients.put(socket, thread);
                thread.start();
            } catch (IOException e) {
                // The server socket was closed by stop().
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            // Reads the request line, then skips every header up to the blank line. Headers are
            // never used.
            String requestLine = in.readLine();
            String line;
            do {
                line = in.readLine();
            } while (line != null && !line.isEmpty());
            // A missing or one-word request line counts as /. E.g. "GET /stream.mjpeg?q=1
            // HTTP/1.1" gives the key stream.mjpeg.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) path = path.substring(0, query);
            path = path.startsWith("/") ? path.substring(1) : path;
            Handler handler = findHandler(path);
            OutputStream out = socket.getOutputStream();
            if (handler == null) {
                respond(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                handler.handle(path, out);
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            // Runs however serving ends, so finished and failed clients leave the map.
            clients.remove(socket);
            closeQuietly(socket);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // Already closed.
        }
    }
}
