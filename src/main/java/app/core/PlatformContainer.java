package app.core;

/** The container a platform registry is initialized with: its id and its plug-ins. */
public interface PlatformContainer<T extends ServiceEntry<?>> {

    /** The application's id (its package name). */
    String getId();

    /**
     * Source of the channels and features that ServiceRegistry takes in initialize.
     */
    Provider getRegistry();
}
