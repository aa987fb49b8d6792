/*
 * Makes components that provide an AuthTokenProvider. createVersionComponent uses a fixed name and
 * version. createContextComponent works out the version only when the container builds the
 * component, by passing the Context from container.a to the given VersionProvider.
 */
package app.versions;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class VersionComponents {

    public static Component<?> createVersionComponent(String name, String version) {
        return Component.i(AuthTokenProvider.create(name, version), AuthTokenProvider.class);
    }

    public static Component<?> createContextComponent(String name, VersionProvider<Context> versionProvider) {
        return Component.j(AuthTokenProvider.class).b(Dependency.h(Context.class)).e(container -> createFromContext(name, versionProvider, container)).c();
    }

    private static AuthTokenProvider createFromContext(String name, VersionProvider<Context> versionProvider, ComponentContainer container) {
        return AuthTokenProvider.create(name, versionProvider.getVersion(container.a(Context.class)));
    }

    /**
     * Maps a dependency, here the Context, to a version string at build time.
     */
    public interface VersionProvider<T> {
        String getVersion(T context);
    }
}
