package app.core;

import app.connection.DeviceUtils;
import app.connection.VisibilityUtil;
import app.discovery.rpc.ConnectionFlags;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.Visibility;

/** What a service description says about how the service may be reached. */
public class ServiceDescriptor {

    public final String sid;
    private final ServiceDescription2 description;

    public ServiceDescriptor(ServiceDescription2 description) {
        this.description = description;
        // The sid is also the name that getName returns.
        this.sid = description.getSid();
    }

    public String getName() {
        return sid;
    }

    /** The caller's device must be known here before it may connect. */
    public boolean requiresSymmetricDiscovery() {
        // Only this one bit of the flags is tested; any other flag bits are ignored.
        return (description.getFlags() & ConnectionFlags.REQUIRE_SYMMETRIC_DISCOVERY_FLAG.getValue()) != 0;
    }

    /** Reachable from this device only. */
    public boolean isLocal() {
        // True whenever the LOCAL bit is set, even if other visibility bits are set too.
        return VisibilityUtil.matches(description.getAccessLevel(), Visibility.LOCAL);
    }

    public boolean isSecure() {
        return DeviceUtils.isSecure(description.getSecurity());
    }
}
