package app.connection;

import app.discovery.rpc.ServiceDescriptionFilter;

/** A filter on a service id alone (null: any service), on any device, available ones only. */
public class DefaultServiceFilter extends ServiceDescriptionFilter {

    public DefaultServiceFilter(String sid) {
        // No device is passed, so only the service id narrows the match.
        super(sid, null);
    }
}
