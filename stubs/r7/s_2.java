// Stand-in for the cast media channel's message sink (play-services-cast, not served):
// a = send message, zza = next request id.
package r7;

public interface s_2 {
    void a(String namespace, String message, long requestId, String sessionId);

    long zza();
}
