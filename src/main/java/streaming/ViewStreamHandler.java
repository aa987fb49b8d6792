/*
 * Answers every request it handles with the same small page, built afresh each time from the app's
 * label.
 */
package streaming;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The viewer page: an HTML page, titled with the app's name, that shows stream.mjpeg. */
public class ViewStreamHandler implements HttpServer.Handler {
    private final Context context;

    public ViewStreamHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String path, OutputStream out) throws IOException {
        // Escaping & before < keeps the &lt; it inserts from being escaped a second time.
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
                .replace("&", "&amp;").replace("<", "&lt;");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"margin:0;background:#000\"><img src=\"stream.mjpeg\" style=\"width:100%\"></body></html>";
        // The body is encoded as UTF-8 to match the header and meta tag, and its length is counted
        // in bytes.
        HttpServer.respond(out, "200 OK", "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
