/*
 * Record of a service update: service descriptions that were added and service ids that were
 * removed, both kept as mutable public sets.
 */
package app.devicemanager;

import app.discovery.rpc.ServiceDescription2;

import java.util.HashSet;
import java.util.Set;

public class ServiceChanges {
    public Set<ServiceDescription2> added = new HashSet();
    public Set<String> removedServiceIds = new HashSet();

    @Override
    public String toString() {
        return "added=" + this.added + ", removed sid(s)=" + this.removedServiceIds;
    }
}
