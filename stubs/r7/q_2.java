// Stand-in for a cast media request's reply (play-services-cast, not served): its JSON payload.
package r7;

import org.json.JSONObject;

public class q_2 {
    public final JSONObject a;

    public q_2(JSONObject json) {
        this.a = json;
    }
}
