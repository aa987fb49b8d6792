// Stand-in for the cast ApplicationMetadata (play-services-cast, not served); only the type is
// named.
package n7;

public final class b_2 {
}
