package app.versions;

/**
 * A library's name and version, as registered with the components; create makes the plain
 * LibraryVersion.
 */
public abstract class AuthTokenProvider {

    public static AuthTokenProvider create(String name, String version) {
        // Every call returns a new LibraryVersion, and nothing is cached here.
        return new LibraryVersion(name, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
