/*
 * Defines a fixed set of named visibility constants. Each holds an int value that Thrift encoding
 * reads through TEnum.getValue, and fromString maps a name back to its constant. The constructor
 * is private, so no values can be added from outside this class.
 */
package app.discovery.rpc;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class Visibility implements TEnum, Serializable {
    /**
     * The value is returned as is by getValue and is what gets encoded on the wire.
     */
    private final int value;
    
    private Visibility(int value) {
        this.value = value;
    }
    
    public static final Visibility ALL = new Visibility(0);
    public static final Visibility HIDDEN = new Visibility(1);
    public static final Visibility LOCAL = new Visibility(2);
    public static final Visibility GUEST = new Visibility(8);
    public static final Visibility FAMILY = new Visibility(16);
    public static final Visibility ACCOUNT = new Visibility(32);
    public static final Visibility AMAZON = new Visibility(64);
    public static final Visibility APPLICATION = new Visibility(128);
    
    @Override
    public int getValue() {
        return value;
    }
    
    /**
     * Matches the name exactly and case-sensitively against each constant's name. Any other input,
     * including null or lowercase "all", returns null, so callers must handle a null result.
     */
    public static Visibility fromString(String name) {
        if("ALL".equals(name))
            return ALL;
        if("HIDDEN".equals(name))
            return HIDDEN;
        if("LOCAL".equals(name))
            return LOCAL;
        if("GUEST".equals(name))
            return GUEST;
        if("FAMILY".equals(name))
            return FAMILY;
        if("ACCOUNT".equals(name))
            return ACCOUNT;
        if("AMAZON".equals(name))
            return AMAZON;
        if("APPLICATION".equals(name))
            return APPLICATION;
        return null;
    }
}
