// Stand-in for a cast media request's callback (play-services-cast, not served): a = replaced,
// b = completed.
package r7;

public interface t_2 {
    void a(long requestId);

    void b(long requestId, int statusCode, Object result);
}
