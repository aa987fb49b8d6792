package remote;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Addresses of this phone on its networks. */
public class NetworkUtils {

    /**
     * The phone's first address on an interface that is up and not the loopback, IPv4 when useIPv4
     * is true, else IPv6 (without its zone); "" when there is none.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if ((address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        // IPv6 text may carry a zone, e.g. fe80::1%wlan0 becomes fe80::1.
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException e) {
            // A socket failure is printed and becomes the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
