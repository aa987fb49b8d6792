package app.remote2;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The phone's own identity, as the legacy Samsung remote handshake announces it. */
public class DeviceInfo {

    /**
     * A stable id of this device, derived from its build fingerprint, board and hardware, in UUID
     * form: with dashes when withDashes is true, else as 32 hex digits.
     */
    public static String getDeviceId(boolean withDashes) {
        // The same build values always give the same name-based (MD5) UUID. So the id survives
        // reinstalls but changes when a system update changes the fingerprint.
        String source = Build.FINGERPRINT + "/" + Build.BOARD + "/" + Build.HARDWARE;
        String id = UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
        return withDashes ? id : id.replace("-", "");
    }

    /** The device's maker and model, e.g. "Google Pixel 7". */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        // The case-insensitive check keeps the maker from appearing twice.
        if (model.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase())) return model;
        return Build.MANUFACTURER + " " + model;
    }
}
