// Stand-in for Play services' Api (play-services-base, not served): the nested client types the
// cast internals name. a_3 = AbstractClientBuilder, b_2 = AnyClient, f_2 = Client,
// g_2 = ClientKey.
package u7;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    private a_2() {
    }

    public interface b_2 {
    }

    public interface f_2 extends b_2 {
    }

    /** Names the client a GoogleApiClient hands back for this key. */
    public static final class g_2<C extends f_2> {
    }

    public abstract static class a_3 {
        public abstract f_2 d(Context context, Looper looper, w7.d_2 clientSettings, Object options,
                u7.f_2.b_2 connectionCallbacks, u7.f_2.c_2 onConnectionFailedListener);
    }
}
