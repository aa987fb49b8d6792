/*
 * Builds a user-agent string of name/version pairs separated by spaces. component() wraps
 * createInstance, which joins the Set of AuthTokenProvider that container.d returns. That join
 * happens once, in the constructor. getUserAgent then appends, on each call, whatever
 * GlobalVersionRegistry.getInstance() holds at that moment.
 */
package app.versions;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionComponent implements UserAgentPublisher {
    private final String versionList;
    private final GlobalVersionRegistry infoProvider;

    LibraryVersionComponent(Set<AuthTokenProvider> libraryVersions, GlobalVersionRegistry infoProvider) {
        this.versionList = joinVersions(libraryVersions);
        this.infoProvider = infoProvider;
    }

    public static Component<UserAgentPublisher> component() {
        return Component.c(UserAgentPublisher.class).b(Dependency.j(AuthTokenProvider.class)).e(container -> createInstance(container)).c();
    }

    private static UserAgentPublisher createInstance(ComponentContainer container) {
        Set<AuthTokenProvider> libraryVersions = container.d(AuthTokenProvider.class);
        return new LibraryVersionComponent(libraryVersions, GlobalVersionRegistry.getInstance());
    }

    /**
     * Example: providers a/1 and b/2 give a/1 b/2; the order follows the set's iterator, and an
     * empty set gives an empty string.
     */
    private static String joinVersions(Set<AuthTokenProvider> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<AuthTokenProvider> iterator = libraryVersions.iterator();

        while(iterator.hasNext()) {
            AuthTokenProvider version = iterator.next();
            sb.append(version.getLibraryName()).append('/').append(version.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // The registry is read on every call, so versions registered after construction still
        // appear; with a registry holding c/3 the result is a/1 b/2 c/3, and the space is added
        // even when versionList is empty.
        if (this.infoProvider.getRegisteredVersions().isEmpty()) {
            return this.versionList;
        }
        return this.versionList + ' ' + joinVersions(this.infoProvider.getRegisteredVersions());
    }
}
