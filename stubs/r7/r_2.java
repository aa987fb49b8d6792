// Stand-in for the cast media control channel (play-services-cast, not served). A plain stand-in:
// it has no device to talk to, so the requests go nowhere.
package r7;

import com.google.android.gms.cast.e_2;
import com.google.android.gms.cast.i_2;

import org.json.JSONObject;

/**
 * These send nothing and never call back, unlike Cast's own channel.
 */
public class r_2 {

    public void l(t_2 callback, long[] activeTrackIds) throws p_2 {
    }

    public void i(t_2 callback, int itemId, long position, Object items, int jump, boolean shuffle,
            Integer repeatMode, JSONObject customData) throws p_2 {
    }

    public void N(t_2 callback, JSONObject customData) throws p_2 {
    }

    public void n(t_2 callback, JSONObject customData) throws p_2 {
    }

    public void O(t_2 callback, JSONObject customData) throws p_2 {
    }

    public void m(t_2 callback, double volume, JSONObject customData) throws p_2 {
    }

    public void k(t_2 callback, i_2 seekOptions) throws p_2 {
    }

    public void j(t_2 callback) {
    }

    public void M(t_2 callback, e_2 loadRequest) {
    }

    public void v(long requestId, int statusCode) {
    }
}
