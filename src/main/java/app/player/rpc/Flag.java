/*
 * Two-valued wire enum for seek: off carries 0 and on carries 1, read back through getValue.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

public class Flag implements TEnum, java.io.Serializable
{
    private final int value;

    private Flag(int v)
    {
        value = v;
    }

    public static final Flag off = new Flag(0);
    public static final Flag on = new Flag(1);

    @Override
    public int getValue()
    {
        return value;
    }
}
