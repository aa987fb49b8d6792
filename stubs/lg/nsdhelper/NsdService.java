// Stand-in for the mDNS helper library lg.nsdhelper (not served by any registry): one service
// found or registered over mDNS.
package lg.nsdhelper;

public class NsdService {
    private final String name;
    private final String type;
    private final String hostName;
    private final String hostIp;
    private final int port;

    public NsdService(String name, String type, String hostName, String hostIp, int port) {
        this.name = name;
        this.type = type;
        this.hostName = hostName;
        this.hostIp = hostIp;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public int getPort() {
        return port;
    }
}
