// Stand-in for the Base64 codec the ADB client library is given (the app's fd.f_2; the library
// is not served by any registry).
package adb;

import android.util.Base64;

public class AdbBase64 {

    public String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
