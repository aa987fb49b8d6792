// Stand-in for the cast API's client key (play-services-cast, not served).
package r7;

public final class k_2 {
    public static final u7.a_2.g_2<p0_2> a = new u7.a_2.g_2<>();

    private k_2() {
    }
}
