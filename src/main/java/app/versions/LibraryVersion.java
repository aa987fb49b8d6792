/*
 * Immutable name-and-version pair exposed through the AuthTokenProvider getters, with value
 * equality.
 */
package app.versions;

final class LibraryVersion extends AuthTokenProvider {
    private final String libraryName;
    private final String version;

    /**
     * A null name is rejected before a null version is checked, and each gets its own
     * NullPointerException message.
     */
    LibraryVersion(String name, String version) {
        if (name == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = name;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AuthTokenProvider) {
            AuthTokenProvider that = (AuthTokenProvider)o;
            return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Mixes both hashes with 1000003, and int overflow wraps; equal name and version give the
        // same value.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
