// Stand-in for the TV-control SDK fork's discovery (not served by any registry). It does the real
// work over SSDP: sends an M-SEARCH for each registered service type, reads each responder's
// description (friendlyName, modelName, modelNumber, manufacturer, UDN) from its LOCATION and
// reports one ConnectableDevice per device (its UDN, else its address), with a service per type
// it answered ("Roku", "webOS TV", "SamsungTV", "FireTV", "Vizio" (a VizioService), "AndroidTV").
// A listener added later hears the devices already found.
// The search goes to the multicast group in the system properties tv.ssdp.address and
// tv.ssdp.port (default 239.255.255.250:1900), read as a search starts, so a run can point it at a
// responder on loopback. Each service carries the port of the description's server, but an
// "AndroidTV"/"AndroidTV2" service the TV's remote port (see addService).
package lg.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import device.ConnectableDevice;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.command.ServiceCommandError;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

public class DiscoveryManager {

    /** Whether services that need pairing are offered. */
    public enum PairingLevel {
        OFF, ON
    }

    private static final String DIAL = "urn:dial-multiscreen-org:service:dial:1";
    /** Service name, search target, and a word the description must hold (null: none). */
    private static final String[][] DEFAULT_TYPES = {
            {"Roku", "roku:ecp", null},
            {"webOS TV", "urn:lge-com:service:webos-second-screen:1", null},
            {"SamsungTV", "urn:samsung.com:device:RemoteControlReceiver:1", null},
            {"FireTV", DIAL, "amazon"},
            {"Vizio", DIAL, "vizio"},
            {"AndroidTV", DIAL, "android"},
    };
    private static final int ROUND_MILLIS = 10000;

    private static DiscoveryManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String[]> deviceTypes = new ArrayList<>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> descriptions = new HashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private volatile DatagramSocket socket;
    private volatile boolean running;
    private volatile int generation;

    private DiscoveryManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public synchronized void registerDefaultDeviceTypes() {
        deviceTypes.clear();
        for (String[] type : DEFAULT_TYPES) {
            deviceTypes.add(type);
        }
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // A listener added later (a list opened again) hears the devices found before it.
            for (ConnectableDevice found : devices.values()) {
                mainHandler.post(() -> listener.onDeviceAdded(this, found));
            }
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Starts searching in the background, a new round every 10 seconds until stop(). */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        // A search stopped and started again leaves the old round to end by itself.
        final int run = ++generation;
        Thread thread = new Thread(() -> search(run), "ssdp-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        DatagramSocket current = socket;
        if (current != null) {
            current.close();
        }
    }

    private void search(int run) {
        try (DatagramSocket searchSocket = new DatagramSocket()) {
            socket = searchSocket;
            String host = System.getProperty("tv.ssdp.address", "239.255.255.250");
            int port = Integer.getInteger("tv.ssdp.port", 1900);
            InetAddress group = InetAddress.getByName(host);
            searchSocket.setSoTimeout(500);
            byte[] buffer = new byte[8192];
            while (running && run == generation) {
                Set<String> targets = new LinkedHashSet<>();
                synchronized (this) {
                    for (String[] type : deviceTypes) {
                        targets.add(type[1]);
                    }
                }
                for (String target : targets) {
                    byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port
                            + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + target + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    searchSocket.send(new DatagramPacket(request, request.length, group, port));
                }
                long end = System.currentTimeMillis() + ROUND_MILLIS;
                while (running && run == generation && System.currentTimeMillis() < end) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        searchSocket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    onResponse(packet.getAddress().getHostAddress(), new String(packet.getData(),
                            0, packet.getLength(), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            if (running && run == generation) {
                running = false;
                final ServiceCommandError error = new ServiceCommandError(e.getMessage());
                for (DiscoveryManagerListener listener : listeners) {
                    mainHandler.post(() -> listener.onDiscoveryFailed(this, error));
                }
            }
        } finally {
            if (run == generation) {
                socket = null;
            }
        }
    }

    /** Handles one SSDP answer: headers as "NAME: value" lines after the status line. */
    private void onResponse(String ipAddress, String response) {
        Map<String, String> headers = new HashMap<>();
        for (String line : response.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toUpperCase(Locale.US),
                        line.substring(colon + 1).trim());
            }
        }
        String target = headers.get("ST");
        String location = headers.get("LOCATION");
        if (target == null || location == null) {
            return;
        }
        Map<String, String> description = descriptions.get(location);
        if (description == null) {
            try {
                description = readDescription(location);
            } catch (Exception e) {
                return;
            }
            descriptions.put(location, description);
        }
        String text = (description.get("manufacturer") + " " + description.get("modelName") + " "
                + description.get("modelDescription") + " " + headers.get("SERVER"))
                .toLowerCase(Locale.US);
        List<String[]> types;
        synchronized (this) {
            types = new ArrayList<>(deviceTypes);
        }
        for (String[] type : types) {
            if (type[1].equalsIgnoreCase(target) && (type[2] == null || text.contains(type[2]))) {
                addService(ipAddress, location, type[0], description);
                return;
            }
        }
    }

    private void addService(String ipAddress, String location, String serviceName,
            Map<String, String> description) {
        String udn = description.get("UDN");
        ServiceDescription serviceDescription = new ServiceDescription(serviceName,
                udn != null ? udn.replace("uuid:", "") : null, ipAddress);
        serviceDescription.setFriendlyName(description.get("friendlyName"));
        serviceDescription.setModelName(description.get("modelName"));
        serviceDescription.setModelNumber(description.get("modelNumber"));
        serviceDescription.setModelDescription(description.get("modelDescription"));
        try {
            // An Android TV's service carries the TV's remote port (tv.androidtv.port, default
            // 6466), not the description server's.
            serviceDescription.setPort(serviceName.startsWith("AndroidTV")
                    ? Integer.getInteger("tv.androidtv.port", 6466) : new URL(location).getPort());
        } catch (IOException e) {
            return;
        }
        String key = udn != null ? udn : ipAddress;
        ConnectableDevice device = devices.get(key);
        boolean added = device == null;
        if (added) {
            device = new ConnectableDevice(serviceDescription);
            devices.put(key, device);
        } else if (device.getServiceByName(serviceName) != null) {
            return;
        }
        ServiceConfig config = new ServiceConfig(serviceDescription);
        device.addService("Vizio".equals(serviceName) ? new VizioService(serviceDescription, config)
                : new DeviceService(serviceDescription, config));
        final ConnectableDevice found = device;
        for (DiscoveryManagerListener listener : listeners) {
            mainHandler.post(() -> {
                if (added) {
                    listener.onDeviceAdded(this, found);
                } else {
                    listener.onDeviceUpdated(this, found);
                }
            });
        }
    }

    /** Reads the first value of each device field of a UPnP description. */
    private static Map<String, String> readDescription(String location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        Map<String, String> fields = new HashMap<>();
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null && !fields.containsKey(tag)
                        && !parser.getText().trim().isEmpty()) {
                    fields.put(tag, parser.getText().trim());
                }
            }
        } finally {
            connection.disconnect();
        }
        return fields;
    }
}
