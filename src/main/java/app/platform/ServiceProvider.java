/*
 * Service component that exposes its descriptor.
 */
package app.platform;

import app.core.ServiceComponent;
import app.core.ServiceDescriptor;

public interface ServiceProvider extends ServiceComponent {

    ServiceDescriptor getDescriptor();
}
