// Stand-in for the cast session join options (play-services-cast, not served); only the type is
// named.
package n7;

public final class s_2 {
}
