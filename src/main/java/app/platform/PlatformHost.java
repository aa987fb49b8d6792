package app.platform;

import java.util.Map;

import app.devicemanager.Explorer;

import app.core.PlatformContainer;
import app.core.ServiceEntry;

/**
 * Platform container exposing its transports, its key and its system services.
 */
public interface PlatformHost<T extends ServiceEntry<?>> extends PlatformContainer<T> {
    Map<String, Explorer> getExtensions();


    String getKey();

    /**
     * System services keyed by name; the core manager adds them to its own system service group.
     */
    Map<String, CacheServiceBase> getServiceGroups();

}
