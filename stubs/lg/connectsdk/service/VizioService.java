// Stand-in for the TV-control SDK fork's Vizio SmartCast service (not served by any registry). The
// TV is a device: this keeps each command it was given, in order, for whoever reads them.
package lg.connectsdk.service;

import java.util.ArrayList;
import java.util.List;

import lg.connectsdk.service.capability.VizioKeyCode;
import lg.connectsdk.service.capability.listeners.ResponseListener;
import lg.connectsdk.service.command.ServiceCommandError;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

public class VizioService extends DeviceService {
    private final List<String> commands = new ArrayList<>();
    private boolean pairing;
    private boolean paired;

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Starts pairing: the TV shows a PIN that {@link #sendPairingKey} must send back. */
    public synchronized void connect() {
        commands.add("connect");
        pairing = !paired;
    }

    public synchronized void sendPairingKey(String pin) {
        commands.add("pairingKey " + pin);
        if (pairing && pin != null && !pin.isEmpty()) {
            paired = true;
        }
        pairing = false;
    }

    public synchronized void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> listener) {
        if (!paired) {
            if (listener != null) {
                listener.onError(new ServiceCommandError("not paired"));
            }
            return;
        }
        commands.add("key " + keyCode);
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    public synchronized boolean isPaired() {
        return paired;
    }

    /** The commands given so far, oldest first. */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }
}
