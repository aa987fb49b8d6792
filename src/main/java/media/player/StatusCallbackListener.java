/*
 * Receives player status callbacks through a StatusCallbackProcessor built around itself, and
 * passes each sender name, status and index unchanged to PlayerRegistry.dispatchStatus.
 */
package media.player;

import app.player.rpc.PlayerStatus;
import app.player.rpc.StatusCallback;
import app.player.rpc.StatusCallbackProcessor;

import oe.i_2;

import server.ServiceBase;
import org.apache.thrift.TException;

public class StatusCallbackListener extends ServiceBase implements StatusCallback {

    @Override
    public i_2 createProcessor() {
        return new StatusCallbackProcessor<StatusCallbackListener>(this);
    }

    @Override
    public Object getTarget() {
        return this;
    }

    @Override
    public void onStatusChanged(String senderName, PlayerStatus status,
            long idx) throws TException {

        PlayerRegistry.dispatchStatus(senderName, status, idx);
    }

}
