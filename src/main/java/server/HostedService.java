package server;

import app.discovery.rpc.DiscoveryService;

import java.util.List;
import org.apache.thrift.TException;

/** A hosted service: it registers its description with the registrar on the given channels. */
public interface HostedService extends ServiceEntry {

    /**
     * ServiceBase registers its one description on all given channels in a single call.
     */
    void registerServices(DiscoveryService api, List<String> channels) throws TException;
}
