/*
 * Checks that the user agent lists each name/version pair as name/version, separated by spaces, in
 * the order the pairs were given.
 */
package app.versions;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

public class LibraryVersionComponentTest {

    @Test
    public void userAgentJoinsNameSlashVersion() {
        // A LinkedHashSet keeps insertion order, so fire-core is expected before kotlin.
        LibraryVersionComponent publisher = new LibraryVersionComponent(new LinkedHashSet<>(Arrays.asList(
                AuthTokenProvider.create("fire-core", "20.1"), AuthTokenProvider.create("kotlin", "1.7"))),
                GlobalVersionRegistry.getInstance());

        assertEquals("fire-core/20.1 kotlin/1.7", publisher.getUserAgent());
    }
}
