// Stand-in for the cast client's connection listener (play-services-cast, not served):
// a = connected, b = connection failed, c = suspended, d = disconnected, each with its code.
package n7;

public interface j0_2 {
    void a();

    void b(int statusCode);

    void c(int statusCode);

    void d(int statusCode);
}
