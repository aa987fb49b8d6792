// Stand-in for Play services' ClientSettings (play-services-base, not served); only the type is
// named.
package w7;

public final class d_2 {
}
