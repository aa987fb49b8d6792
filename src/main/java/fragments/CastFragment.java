/*
 * Lets the user pick a photo, video or audio file, copies it into the app cache, registers it with
 * a shared StreamingWebServer and passes a URL on port 8080 to the connected TV through
 * DeviceManager. The mime type's prefix chooses between image display, video playback and audio
 * playback. Mirroring first asks for screen-capture consent, then hands the granted result to
 * StreamingService, which is started as a foreground service on Android O and later.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.services.StreamingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.remote2.DeviceManager;
import app.remote2.StreamingWebServer;
import remote.NetworkUtils;

/**
 * Cast tab: sends a photo, video or audio file picked on the phone to the connected TV, which
 * fetches it from the phone's web server; and starts or stops mirroring the screen.
 */
public class CastFragment extends Fragment {
    /**
     * Static, so one server outlives each fragment instance; it is started on the first successful
     * copy, and later casts only add files to it.
     */
    static StreamingWebServer server;

    /**
     * Launchers are registered as field initialisers, before the fragment is created, as the
     * Activity Result API requires; a cancelled pick gives a null uri, which is ignored.
     */
    private final ActivityResultLauncher<String> picker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) cast(uri);
            });
    private final ActivityResultLauncher<Intent> projection = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a granted capture that came back with data starts the service; the
                // RESULT_CODE and DATA extras carry that grant.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent service = new Intent(getContext(), StreamingService.class)
                            .putExtra("RESULT_CODE", result.getResultCode())
                            .putExtra("DATA", result.getData());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireContext().startForegroundService(service);
                    } else {
                        requireContext().startService(service);
                    }
                }
            });

    public static CastFragment newInstance() {
        return new CastFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cast, container, false);
        view.findViewById(R.id.btn_cast_photo).setOnClickListener(v -> picker.launch("image/*"));
        view.findViewById(R.id.btn_cast_video).setOnClickListener(v -> picker.launch("video/*"));
        view.findViewById(R.id.btn_cast_audio).setOnClickListener(v -> picker.launch("audio/*"));
        view.findViewById(R.id.btn_mirror).setOnClickListener(v -> projection.launch(
                ((MediaProjectionManager) requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                        .createScreenCaptureIntent()));
        view.findViewById(R.id.btn_mirror_stop).setOnClickListener(v ->
                requireContext().stopService(new Intent(getContext(), StreamingService.class)));
        return view;
    }

    /** Copies the picked file where the phone's server serves it and hands its URL to the TV. */
    void cast(Uri uri) {
        DeviceManager devices = DeviceManager.getInstance(getActivity());
        // Nothing is copied or served while no TV is connected.
        if (!devices.isConnected()) {
            Toast.makeText(getContext(), "No TV connected", Toast.LENGTH_SHORT).show();
            return;
        }
        // The resolver's type is tried first and a guess from the URI string second; an extension
        // is also required because it becomes part of the served file name.
        String mime = requireContext().getContentResolver().getType(uri);
        if (mime == null) mime = StreamingWebServer.getMimeType(uri.toString());
        String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (mime == null || extension == null) {
            Toast.makeText(getContext(), "Unknown file type", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds keeps names apart, giving names like cast<millis>.mp4.
        String name = "cast" + System.currentTimeMillis() + "." + extension;
        File file = new File(requireContext().getCacheDir(), name);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            if (server == null) {
                server = new StreamingWebServer();
                server.start();
            }
        } catch (IOException | NullPointerException e) {
            // openInputStream can return null, in which case in.read throws NullPointerException;
            // that case is handled here like a read failure.
            Toast.makeText(getContext(), "Cannot read the file", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the copy succeeded, when the server is known to exist.
        server.addFile(name, file.getAbsolutePath());
        String url = "http://" + NetworkUtils.getIpAddress(true) + ":8080/" + name;
        // Any type that is neither image nor video, including audio, goes to playAudio.
        if (mime.startsWith("image/")) {
            devices.displayImage(name, mime, url);
        } else if (mime.startsWith("video/")) {
            devices.playVideo(name, mime, url);
        } else {
            devices.playAudio(name, mime, url);
        }
    }
}
