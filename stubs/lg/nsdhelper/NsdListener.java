// Stand-in for the mDNS helper library lg.nsdhelper (not served by any registry): what a search
// or a registration reports.
package lg.nsdhelper;

public interface NsdListener {

    void onNsdRegistered(NsdService service);

    void onNsdDiscoveryFinished();

    void onNsdServiceFound(NsdService service);

    void onNsdServiceResolved(NsdService service);

    void onNsdServiceLost(NsdService service);

    void onNsdError(String serviceName, int errorCode, String message);
}
