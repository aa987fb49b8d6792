/*
 * Declares one callback receiving a source string, a PlayerStatus and a position.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public interface StatusCallback
{
    void onStatusChanged(String source, PlayerStatus status, long position)
            throws TException;
}
