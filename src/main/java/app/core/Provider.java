package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The plug-ins a platform container offers (channels, explorer providers, service factories). */
public class Provider {

    private final List<Object> services;

    public Provider(Object... services) {
        // Copied into a list of its own, so later changes to the caller's array are not seen here.
        this.services = new ArrayList<>(Arrays.asList(services));
    }

    /** Every plug-in of the given type, in the order given. */
    public <T> List<T> getServicesOfType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object service : services) {
            // isInstance also matches subtypes and interfaces, so one plug-in can be returned for
            // several requested types.
            if (type.isInstance(service)) {
                found.add(type.cast(service));
            }
        }
        return found;
    }
}
