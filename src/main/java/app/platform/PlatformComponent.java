/*
 * Service component that also exposes its provider and its base service.
 */
package app.platform;

import app.core.BaseService;
import app.core.Provider;
import app.core.ServiceComponent;

public interface PlatformComponent extends ServiceComponent {
    Provider getServiceProvider();

    BaseService getBaseService();
}
