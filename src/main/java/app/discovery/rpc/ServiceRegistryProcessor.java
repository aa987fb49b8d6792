/*
 * Serves the discovery service over Thrift by turning each incoming message into one call on the
 * handler. The two-protocol process wraps both protocols and hands off to the three-argument
 * overload. That overload gets the header, picks a branch by exact method name, decodes the args
 * struct, ends the input message and calls the handler. It then writes a reply that echoes the
 * name and sequence id, and flushes the output. Unknown names and any TProtocolException raised
 * inside the dispatch are answered with a TApplicationException message instead of a normal reply.
 */
package app.discovery.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import oe.i_2;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

public class ServiceRegistryProcessor<I extends DiscoveryService> implements i_2
{
    /**
     * Set once in the constructor and used by every call processed on this instance.
     */
    private DiscoveryService handler;

    public ServiceRegistryProcessor(DiscoveryService handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException
    {
        // This entry point always passes null as the header, so the header is read from the input.
        return process(pe.i_2.of(in), pe.i_2.of(out), null);
    }

    // Dispatches one call by its method name and writes the reply; uses the given message header if one was already read
    public boolean process(pe.i_2 in, pe.i_2 out, TMessage message) throws TException
    {
        TMessage msg;
        // A caller that has already consumed the header passes it in, and the input is not read a
        // second time.
        if (message == null)
        {
            msg = in.readMessageBegin();
        }
        else
        {
            msg = message;
        }
        // The sequence id is captured before the try so that both the normal reply and the error
        // reply in the catch can echo it.
        int seqId = msg.seqid;
        try
        {
            // Names are matched with exact equals, so each name reaches at most one branch; for
            // example, "getConnectionInfo2" does not fall into the "getConnectionInfo" branch.
            // Every branch follows the same order: read the args, end the message, call the
            // handler, write the reply, then flush.
            if (msg.name.equals("registerService"))
            {
                RegisterServiceArgs args = new RegisterServiceArgs();
                args.read(in);
                // The request is read to its end before the handler runs, so the handler only ever
                // sees a fully decoded request.
                in.readMessageEnd();
                RegisterServiceResult result = new RegisterServiceResult();
                // The handler's return value is stored in success. Message type 2 is the Thrift
                // REPLY type, and the copied seqId lets the client match this reply to its call.
                result.success = handler.registerService(args.description, args.internalTransportsSupported);
                out.writeMessageBegin(new TMessage("registerService", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                // Flushing pushes the buffered reply to the peer now, instead of leaving it in the
                // transport buffer.
                out.getTransport().flush();
            }
            else if (msg.name.equals("deregisterService"))
            {
                DeregisterServiceArgs args = new DeregisterServiceArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterServiceResult result = new DeregisterServiceResult();
                // For a handler method with no return value, the result struct is written with no
                // field set, so the reply only confirms that the call finished.
                handler.deregisterService(args.description);
                out.writeMessageBegin(new TMessage("deregisterService", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("registerCallback"))
            {
                RegisterCallbackArgs args = new RegisterCallbackArgs();
                args.read(in);
                in.readMessageEnd();
                RegisterCallbackResult result = new RegisterCallbackResult();
                // The five decoded fields are passed in the order cbIdPrefix, internalTransport,
                // accessLevel, version, security, and that order must match the handler's
                // parameter order.
                result.success = handler.registerCallback(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version, args.security);
                out.writeMessageBegin(new TMessage("registerCallback", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("deregisterCallback"))
            {
                DeregisterCallbackArgs args = new DeregisterCallbackArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterCallbackResult result = new DeregisterCallbackResult();
                // This is a void call, so the reply is an empty result written after the handler
                // returns.
                handler.deregisterCallback(args.callback);
                out.writeMessageBegin(new TMessage("deregisterCallback", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getLocalRegisteredServices"))
            {
                GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
                // The args struct is still read and the message ended, even though the handler
                // takes no arguments, so the input stays aligned.
                result.success = handler.getLocalRegisteredServices();
                out.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("search"))
            {
                SearchArgs args = new SearchArgs();
                args.read(in);
                in.readMessageEnd();
                SearchResult result = new SearchResult();
                // search, searchAll and cancelSearch return nothing, so each replies with an empty
                // result once the handler call has finished.
                handler.search(args.sd, args.explorerIds);
                out.writeMessageBegin(new TMessage("search", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("searchAll"))
            {
                SearchAllArgs args = new SearchAllArgs();
                args.read(in);
                in.readMessageEnd();
                SearchAllResult result = new SearchAllResult();
                // searchAll differs from search only by the extra accountOnly flag it passes to
                // the handler.
                handler.searchAll(args.sd, args.explorerIds, args.accountOnly);
                out.writeMessageBegin(new TMessage("searchAll", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("cancelSearch"))
            {
                CancelSearchArgs args = new CancelSearchArgs();
                args.read(in);
                in.readMessageEnd();
                CancelSearchResult result = new CancelSearchResult();
                handler.cancelSearch(args.explorerIds);
                out.writeMessageBegin(new TMessage("cancelSearch", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("addRegistrarListener"))
            {
                AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
                args.read(in);
                in.readMessageEnd();
                AddRegistrarListenerResult result = new AddRegistrarListenerResult();
                // If the request omitted its listener field, AddRegistrarListenerArgs leaves
                // listener null, and the handler receives null.
                handler.addRegistrarListener(args.listener);
                out.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("removeRegistrarListener"))
            {
                RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs();
                args.read(in);
                in.readMessageEnd();
                RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
                // Removal mirrors the add branch, passing the decoded listener to the handler and
                // returning an empty result.
                handler.removeRegistrarListener(args.listener);
                out.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getKnownDevices"))
            {
                GetKnownDevicesArgs args = new GetKnownDevicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetKnownDevicesResult result = new GetKnownDevicesResult();
                // This result keeps its value in a field named devices, not success, so this
                // branch must assign that field.
                result.devices = handler.getKnownDevices(args.filter);
                out.writeMessageBegin(new TMessage("getKnownDevices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("verifyConnectivity"))
            {
                VerifyConnectivityArgs args = new VerifyConnectivityArgs();
                args.read(in);
                in.readMessageEnd();
                VerifyConnectivityResult result = new VerifyConnectivityResult();
                // This is a void call; only the handler's side effects matter, and the reply
                // carries no data.
                handler.verifyConnectivity(args.devices);
                out.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getFilteredServices"))
            {
                GetFilteredServicesArgs args = new GetFilteredServicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetFilteredServicesResult result = new GetFilteredServicesResult();
                // The return value goes into services rather than success. If the request carried
                // no filter, the handler receives null.
                result.services = handler.getFilteredServices(args.filter);
                out.writeMessageBegin(new TMessage("getFilteredServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getAllServices"))
            {
                GetAllServicesArgs args = new GetAllServicesArgs();
                args.read(in);
                in.readMessageEnd();
                GetAllServicesResult result = new GetAllServicesResult();
                // The handler result is assigned to success and written only if it is non-null.
                result.success = handler.getAllServices();
                out.writeMessageBegin(new TMessage("getAllServices", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getServicesByDevice"))
            {
                GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
                args.read(in);
                in.readMessageEnd();
                GetServicesByDeviceResult result = new GetServicesByDeviceResult();
                // The device decoded from the request is passed straight to the handler, and its
                // answer becomes success.
                result.success = handler.getServicesByDevice(args.device);
                out.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getDevice"))
            {
                GetDeviceArgs args = new GetDeviceArgs();
                args.read(in);
                in.readMessageEnd();
                GetDeviceResult result = new GetDeviceResult();
                // The device is looked up by the decoded uuid, and the handler's result is
                // returned as success.
                result.success = handler.getDevice(args.uuid);
                out.writeMessageBegin(new TMessage("getDevice", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getDevicesAndAllExplorerRoutes"))
            {
                GetDevicesAndAllExplorerRoutesArgs args = new GetDevicesAndAllExplorerRoutesArgs();
                args.read(in);
                in.readMessageEnd();
                GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
                // A list returned by the handler is written element by element by the result's
                // write; a null return writes no field.
                result.success = handler.getDevicesAndAllExplorerRoutes();
                out.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getConnectionInfo"))
            {
                GetConnectionInfoArgs args = new GetConnectionInfoArgs();
                args.read(in);
                in.readMessageEnd();
                GetConnectionInfoResult result = new GetConnectionInfoResult();
                // Both connection-info calls take only a uuid, but each one uses its own args and
                // result types.
                result.success = handler.getConnectionInfo(args.uuid);
                out.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getConnectionInfo2"))
            {
                GetConnectionInfo2Args args = new GetConnectionInfo2Args();
                args.read(in);
                in.readMessageEnd();
                GetConnectionInfo2Result result = new GetConnectionInfo2Result();
                // This branch is kept separate from getConnectionInfo by the exact name match
                // above.
                result.success = handler.getConnectionInfo2(args.uuid);
                out.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("clearDiscoveredCache"))
            {
                ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
                args.read(in);
                in.readMessageEnd();
                ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
                // The handler takes no arguments and returns nothing, and an empty result tells
                // the client the call has completed.
                handler.clearDiscoveredCache();
                out.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getAvailableExplorers"))
            {
                GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
                args.read(in);
                in.readMessageEnd();
                GetAvailableExplorersResult result = new GetAvailableExplorersResult();
                // The handler's answer is stored in success and sent back in a REPLY message.
                result.success = handler.getAvailableExplorers();
                out.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("setDiscoverable"))
            {
                SetDiscoverableArgs args = new SetDiscoverableArgs();
                args.read(in);
                in.readMessageEnd();
                SetDiscoverableResult result = new SetDiscoverableResult();
                // The three decoded fields are passed in the order isDiscoverable, timeout,
                // explorerIds.
                handler.setDiscoverable(args.isDiscoverable, args.timeout, args.explorerIds);
                out.writeMessageBegin(new TMessage("setDiscoverable", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("registerDataExporter"))
            {
                RegisterDataExporterArgs args = new RegisterDataExporterArgs();
                args.read(in);
                in.readMessageEnd();
                RegisterDataExporterResult result = new RegisterDataExporterResult();
                // The exporter and its supported services come from the same args struct and are
                // passed together.
                handler.registerDataExporter(args.dataExporter, args.supportedServices);
                out.writeMessageBegin(new TMessage("registerDataExporter", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("deregisterDataExporter"))
            {
                DeregisterDataExporterArgs args = new DeregisterDataExporterArgs();
                args.read(in);
                in.readMessageEnd();
                DeregisterDataExporterResult result = new DeregisterDataExporterResult();
                // This is a void deregistration, so the reply carries an empty result.
                handler.deregisterDataExporter(args.dataExporter);
                out.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("whisperlinkConsumerInit"))
            {
                WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs();
                args.read(in);
                in.readMessageEnd();
                WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
                // This is a void initialisation call that takes the decoded id, and an empty
                // result confirms it.
                handler.whisperlinkConsumerInit(args.id);
                out.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("getAppId"))
            {
                GetAppIdArgs args = new GetAppIdArgs();
                args.read(in);
                in.readMessageEnd();
                GetAppIdResult result = new GetAppIdResult();
                // The decoded sid is passed to the handler, and the returned value is written back
                // as success.
                result.success = handler.getAppId(args.sid);
                out.writeMessageBegin(new TMessage("getAppId", (byte) 2, seqId));
                result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else
            {
                // For an unknown name, the args are skipped as one struct (type 12) and the
                // message is ended, so the input stays aligned for the next message.
                TProtocolUtil.skip(in, (byte) 12);
                in.readMessageEnd();
                // Code 1 is the Thrift UNKNOWN_METHOD type, and the message names the method the
                // caller asked for.
                TApplicationException exception = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                // Message type 3 is EXCEPTION, and it reuses the request's name and seqid so the
                // client links the error to its call.
                out.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                exception.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            // true is returned for every matched name and also after the unknown-name reply; only
            // the catch below returns false.
            return true;
        }
        catch (TProtocolException e)
        {
            // Only TProtocolException is caught here; any other exception leaves process without a
            // reply being written. The input message is ended first, and then the error is sent
            // back.
            in.readMessageEnd();
            // Code 7 is the Thrift PROTOCOL_ERROR type, and the exception's message text is passed
            // on to the caller.
            TApplicationException exception = new TApplicationException(7, e.getMessage());
            // The request's name and seqId are echoed, so the client takes this as the answer to
            // its own call.
            out.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqId));
            exception.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            // false tells the caller of process that this message ended in a protocol error.
            return false;
        }
    }
}
