package app.versions;

public final class SdkVersionInfo {
    /**
     * Returns null when the class cannot be loaded, so callers must handle null.
     */
    public static String getVersionString() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // The class may be absent at runtime.
            return null;
        }
    }
}
