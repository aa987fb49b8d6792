// Stand-in for Play services' GoogleApiClient (play-services-base, not served): g = enqueue,
// h = getClient; b_2 = ConnectionCallbacks, c_2 = OnConnectionFailedListener.
package u7;

public abstract class f_2 {

    public abstract <T> T g(T operation);

    public abstract <C extends a_2.f_2> C h(a_2.g_2<C> key);

    public interface b_2 {
    }

    public interface c_2 {
    }
}
