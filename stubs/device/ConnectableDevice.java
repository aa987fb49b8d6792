// Stand-in for the TV-control SDK fork's connectable device (not served by any registry). The TV is
// a device, so this one plays its part: it connects, asks for pairing when a pairing type is set
// (a Vizio service not yet paired always asks for its PIN),
// keeps each capability command it was given (getCommands) and answers the listeners on the main
// thread.
package device;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.capability.KeyControl;
import lg.connectsdk.service.capability.MediaControl;
import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.capability.MouseControl;
import lg.connectsdk.service.capability.PowerControl;
import lg.connectsdk.service.capability.TVControl;
import lg.connectsdk.service.capability.VizioKeyCode;
import lg.connectsdk.service.capability.VolumeControl;
import lg.connectsdk.service.capability.listeners.ResponseListener;
import lg.connectsdk.service.command.ServiceCommandError;
import lg.connectsdk.service.config.ServiceDescription;

public class ConnectableDevice implements KeyControl, MouseControl, TVControl, VolumeControl,
        MediaControl, PowerControl, MediaPlayer {

    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String modelNumber;
    private String id;
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> commands = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DeviceService.PairingType pairingType;
    private boolean pairing;
    private boolean connected;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName,
            String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public ConnectableDevice(ServiceDescription description) {
        this(description.getIpAddress(), description.getFriendlyName(), description.getModelName(),
                description.getModelNumber());
        id = description.getUUID();
    }

    public String getId() {
        return id;
    }

    /** The id, or the IP address for a device that has none. */
    public String getKey() {
        return id != null ? id : ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /** The names of the device's services joined by ", " (e.g. "webOS TV"), or null for none. */
    public String getServiceId() {
        if (services.isEmpty()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (DeviceService service : services) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(service.getServiceName());
        }
        return names.toString();
    }

    public void addService(DeviceService service) {
        if (getServiceByName(service.getServiceName()) == null) {
            services.add(service);
        }
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService service : services) {
            if (service.getServiceName().equalsIgnoreCase(name)) {
                return service;
            }
        }
        return null;
    }

    public JSONObject toJson(Map<String, DeviceService> deviceServices) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("ipAddress", ipAddress);
            json.put("friendlyName", friendlyName);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            JSONObject servicesJson = new JSONObject();
            for (Map.Entry<String, DeviceService> entry : deviceServices.entrySet()) {
                servicesJson.put(entry.getKey(), entry.getValue().toJSONObject());
            }
            json.put("services", servicesJson);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public void addListener(DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The pairing the TV asks for on connect; null connects without pairing. */
    public synchronized void setPairingCode(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public synchronized void connect() {
        if (connected) {
            notifyListeners(l -> l.onDeviceReady(this));
        } else if (pairingType != null || unpairedVizio() != null) {
            // A Vizio service asks for its PIN whatever pairing type is set.
            pairing = true;
            final VizioService vizio = unpairedVizio();
            final DeviceService.PairingType type = vizio != null
                    ? DeviceService.PairingType.PIN_CODE : pairingType;
            final DeviceService service = vizio != null ? vizio
                    : services.isEmpty() ? null : services.get(0);
            if (vizio != null) {
                vizio.connect();
            }
            notifyListeners(l -> l.onPairingRequired(this, service, type));
        } else {
            connected = true;
            notifyListeners(l -> l.onDeviceReady(this));
        }
    }

    /** Sends the PIN the TV shows; a non-empty one completes a pending pairing. */
    public synchronized void sendPairingKey(String pin) {
        if (!pairing) {
            return;
        }
        pairing = false;
        if (pin == null || pin.isEmpty()) {
            notifyListeners(l -> l.onConnectionFailed(this, new ServiceCommandError("no pairing key")));
        } else {
            connected = true;
            notifyListeners(l -> l.onDeviceReady(this));
        }
    }

    public synchronized void disconnect() {
        boolean wasOpen = connected || pairing;
        connected = false;
        pairing = false;
        if (wasOpen) {
            notifyListeners(l -> l.onDeviceDisconnected(this));
        }
    }

    private VizioService unpairedVizio() {
        for (DeviceService service : services) {
            if (service instanceof VizioService && !((VizioService) service).isPaired()) {
                return (VizioService) service;
            }
        }
        return null;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** True for a capability name such as "MediaPlayer.Play.Video" of a capability this offers. */
    public boolean hasCapability(String capability) {
        for (Class<?> type : ConnectableDevice.class.getInterfaces()) {
            if (capability.startsWith(type.getSimpleName() + ".")) {
                return true;
            }
        }
        return false;
    }

    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(this) ? capability.cast(this) : null;
    }

    /** The commands given so far while connected, oldest first. */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    private void notifyListeners(Consumer<DeviceListener> event) {
        for (DeviceListener listener : listeners) {
            mainHandler.post(() -> event.accept(listener));
        }
    }

    private synchronized <T> void command(String command, ResponseListener<T> listener, T result) {
        if (!connected) {
            if (listener != null) {
                mainHandler.post(() -> listener.onError(new ServiceCommandError("not connected")));
            }
            return;
        }
        commands.add(command);
        if (listener != null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        command("KeyControl.up", listener, null);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        command("KeyControl.down", listener, null);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        command("KeyControl.left", listener, null);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        command("KeyControl.right", listener, null);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        command("KeyControl.ok", listener, null);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        command("KeyControl.back", listener, null);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        command("KeyControl.home", listener, null);
    }

    @Override
    public void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> listener) {
        command("KeyControl.sendVizeoKeyCode " + keyCode, listener, null);
    }

    @Override
    public void button(String name) {
        command("MouseControl.button " + name, null, null);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        command("TVControl.channelUp", listener, null);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        command("TVControl.channelDown", listener, null);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command("VolumeControl.volumeUp", listener, null);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command("VolumeControl.volumeDown", listener, null);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command("MediaControl.play", listener, null);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command("MediaControl.pause", listener, null);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        command("MediaControl.rewind", listener, null);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        command("MediaControl.fastForward", listener, null);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        command("PowerControl.powerOff", listener, null);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        command("MediaPlayer.playMedia " + mediaInfo.getUrl() + " " + mediaInfo.getMimeType(),
                listener, new MediaLaunchObject(mediaInfo));
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        command("MediaPlayer.displayImage " + mediaInfo.getUrl() + " " + mediaInfo.getMimeType(),
                listener, new MediaLaunchObject(mediaInfo));
    }
}
