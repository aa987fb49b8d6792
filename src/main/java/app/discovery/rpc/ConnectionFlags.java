/*
 * Defines a closed set of six named integer constants for a Thrift enum: an empty value 0 and five
 * values 1, 2, 4, 8 and 16, each a different single bit. fromName maps a textual name to the
 * shared instance, and getValue gives the integer.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TEnum;

public class ConnectionFlags implements TEnum, Serializable {
    public static final ConnectionFlags EMPTY_FLAGS = new ConnectionFlags(0);
    private final int flagValue;
    public static final ConnectionFlags HIGH_BANDWIDTH_FLAG = new ConnectionFlags(16);
    public static final ConnectionFlags CONNECTABLE_WHILE_SLEEPING_FLAG = new ConnectionFlags(4);
    public static final ConnectionFlags REQUIRE_SYMMETRIC_DISCOVERY_FLAG = new ConnectionFlags(8);
    public static final ConnectionFlags REQUIRE_DEVICE_FLAG = new ConnectionFlags(2);
    public static final ConnectionFlags REQUIRE_DEVICE_CONN_INFO_FLAG = new ConnectionFlags(1);

    /**
     * Private, so the six static fields are the only instances this class builds.
     */
    private ConnectionFlags(int value) {
        this.flagValue = value;
    }

    /**
     * Names drop the _FLAG suffix, except EMPTY_FLAGS. For example, "HIGH_BANDWIDTH" gives the
     * instance with value 16, while "HIGH_BANDWIDTH_FLAG", an unknown name or null each give null.
     */
    public static ConnectionFlags fromName(String name) {
        if ("EMPTY_FLAGS".equals(name)) {
            return EMPTY_FLAGS;
        }
        if ("REQUIRE_DEVICE_CONN_INFO".equals(name)) {
            return REQUIRE_DEVICE_CONN_INFO_FLAG;
        }
        if ("REQUIRE_DEVICE".equals(name)) {
            return REQUIRE_DEVICE_FLAG;
        }
        if ("CONNECTABLE_WHILE_SLEEPING".equals(name)) {
            return CONNECTABLE_WHILE_SLEEPING_FLAG;
        }
        if ("REQUIRE_SYMMETRIC_DISCOVERY".equals(name)) {
            return REQUIRE_SYMMETRIC_DISCOVERY_FLAG;
        }
        if ("HIGH_BANDWIDTH".equals(name)) {
            return HIGH_BANDWIDTH_FLAG;
        }
        return null;
    }

    @Override
    public int getValue() {
        return this.flagValue;
    }
}
