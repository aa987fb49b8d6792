// Stand-in for the mDNS helper library lg.nsdhelper (not served by any registry), doing the real
// work through JmDNS: registers a service, searches for a type, resolves what it finds and stops
// after the discovery timeout. Types are written as the app gives them ("_viziocast._tcp.");
// a resolved service reports its type as Android's NsdManager does ("._viziocast._tcp"), once per
// service found, though JmDNS resolves it again while the service announces itself.
// JmDNS binds to the address in the system property tv.mdns.address (default: the local host), so
// a run can point it at loopback. Events reach the listener on the main thread.
package lg.nsdhelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class NsdHelper {
    private static final String TAG = "NsdHelper";

    private final NsdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private JmDNS jmdns;
    private boolean logEnabled;
    private boolean autoResolveEnabled = true;
    private int discoveryTimeoutSeconds = 15;

    public NsdHelper(Context context, NsdListener listener) {
        this.listener = listener;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoResolveEnabled(boolean autoResolveEnabled) {
        this.autoResolveEnabled = autoResolveEnabled;
    }

    public void setDiscoveryTimeout(int seconds) {
        discoveryTimeoutSeconds = seconds;
    }

    /** Announces a service of this app under a name and type, on a free port. */
    public void registerService(final String name, final String type) {
        worker.execute(() -> {
            try (ServerSocket free = new ServerSocket(0)) {
                ServiceInfo info = ServiceInfo.create(jmdnsType(type), name, free.getLocalPort(), "");
                jmdns().registerService(info);
                log("registered " + name);
                post(l -> l.onNsdRegistered(new NsdService(info.getName(), type, null, null,
                        info.getPort())));
            } catch (IOException e) {
                post(l -> l.onNsdError(name, 0, e.getMessage()));
            }
        });
    }

    /** Searches for a type until the discovery timeout, then reports the end. */
    public void startDiscovery(final String type) {
        final String jmdnsType = jmdnsType(type);
        final Set<String> resolved = ConcurrentHashMap.newKeySet();
        final ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                log("found " + event.getName());
                post(l -> l.onNsdServiceFound(new NsdService(event.getName(), type, null, null, 0)));
                if (autoResolveEnabled) {
                    event.getDNS().requestServiceInfo(event.getType(), event.getName());
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                resolved.remove(event.getName());
                post(l -> l.onNsdServiceLost(new NsdService(event.getName(), type, null, null, 0)));
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
                if (!resolved.add(event.getName())) {
                    return;
                }
                ServiceInfo info = event.getInfo();
                String[] addresses = info.getHostAddresses();
                String resolvedType = "." + type.replaceAll("\\.$", "");
                log("resolved " + event.getName());
                post(l -> l.onNsdServiceResolved(new NsdService(info.getName(), resolvedType,
                        info.getServer(), addresses.length > 0 ? addresses[0] : null,
                        info.getPort())));
            }
        };
        worker.execute(() -> {
            try {
                jmdns().addServiceListener(jmdnsType, serviceListener);
            } catch (IOException e) {
                post(l -> l.onNsdError(type, 0, e.getMessage()));
                return;
            }
            worker.schedule(() -> {
                jmdns.removeServiceListener(jmdnsType, serviceListener);
                post(NsdListener::onNsdDiscoveryFinished);
            }, discoveryTimeoutSeconds, TimeUnit.SECONDS);
        });
    }

    private JmDNS jmdns() throws IOException {
        if (jmdns == null) {
            String address = System.getProperty("tv.mdns.address");
            jmdns = address != null ? JmDNS.create(InetAddress.getByName(address)) : JmDNS.create();
        }
        return jmdns;
    }

    /** "_http._tcp." becomes JmDNS's "_http._tcp.local.". */
    private static String jmdnsType(String type) {
        return (type.endsWith(".") ? type : type + ".") + "local.";
    }

    private void post(Consumer<NsdListener> event) {
        if (listener != null) {
            mainHandler.post(() -> event.accept(listener));
        }
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
