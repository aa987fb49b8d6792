package app.security;

/** The platform's say on which applications may use the registrar. */
public interface SecurityDelegate {

    /**
     * Asked by package name; false keeps that application from the registrar.
     */
    boolean isPackageAllowed(String packageName);
}
