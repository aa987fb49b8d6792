// Stand-in for the cast LaunchOptions (play-services-cast, not served); only the type is named.
package n7;

public final class e_2 {
}
