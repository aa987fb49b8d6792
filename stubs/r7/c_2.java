// Stand-in for a cast internal value the cast client hands to its controller (play-services-cast,
// not served); only the type is named.
package r7;

public final class c_2 {
}
