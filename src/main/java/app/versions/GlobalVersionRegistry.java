/*
 * A lazily created singleton holding a set that callers read only as copies.
 */
package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions registered outside the components.
 */
public class GlobalVersionRegistry {
    private static volatile GlobalVersionRegistry instance;
    private final Set<AuthTokenProvider> versions = new HashSet<>();

    GlobalVersionRegistry() {
    }

    public static GlobalVersionRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the lock stops two threads each creating one.
        if (instance == null) {
            synchronized (GlobalVersionRegistry.class) {
                if (instance == null) {
                    instance = new GlobalVersionRegistry();
                }
            }
        }
        return instance;
    }

    public Set<AuthTokenProvider> getRegisteredVersions() {
        synchronized (versions) {
            // A read-only copy taken under the set's lock, so callers can't change the set and
            // don't see later changes.
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
