/*
 * Builds a service group tied to a discovery context.
 */
package app.platform;

import app.discovery.rpc.DiscoveryService;

/**
 * PlatformCoreManager calls create once for each registered factory, passing its registrar.
 */
public interface ServiceGroupFactory {

    ServiceGroup create(DiscoveryService context);
}
