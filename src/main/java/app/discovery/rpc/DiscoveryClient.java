/*
 * Client end of the DiscoveryService calls: each method wraps its parameters in an argument struct
 * and writes it to outputProtocol_ after a pe.h_2 naming the method. It then takes the reply from
 * inputProtocol_ and either throws, returns nothing, or returns one field of a result struct. All
 * methods share the seqId_ counter, which is raised before each request and must match the reply,
 * so calls on one client must run one at a time, each finishing before the next starts. The nested
 * factory builds a client whose input and output are the same protocol object.
 */
package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

// Sends each call as a numbered message of type 1 and reads its reply; a reply of type 3 carries an error.
public class DiscoveryClient implements oe.k_2, DiscoveryService {
	
	/**
	 * The factory has no fields, so one instance can make any number of clients.
	 */
	public static class DiscoveryClientFactory implements oe.l_2<DiscoveryClient> {
		public DiscoveryClientFactory() {}
		@Override
		public DiscoveryClient a(pe.i_2 prot) {
			return new DiscoveryClient(prot, prot);
		}
	}
	
	/**
	 * Replies are taken from inputProtocol_ only after the request on outputProtocol_ has been
	 * ended; with the factory, both fields hold the same object.
	 */
	protected pe.i_2 inputProtocol_;
	protected pe.i_2 outputProtocol_;
	/**
	 * Starts at 0 and is raised with ++ before each request, so a new client numbers its first
	 * call 1 and its second 2. Past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE by Java int
	 * arithmetic, and the reply check still compares against this same field.
	 */
	protected int seqId_;
	
	/**
	 * Keeps the two protocols as given, without null checks; a null one fails with a
	 * NullPointerException on the first call that uses it.
	 */
	public DiscoveryClient(pe.i_2 iprot, pe.i_2 oprot) {
		inputProtocol_ = iprot;
		outputProtocol_ = oprot;
	}
	
	/**
	 * Every method below follows the steps traced here for search; only the struct types, the
	 * method name sent and how the result is returned change.
	 */
	@Override
	public void search(ServiceDescription2 sd, List<String> excludedExplorerIds) throws TException {
		// The request is named "search" and tagged with the new seqId_ value, so the reply check
		// below compares against the number just sent.
		outputProtocol_.H(new pe.h_2("search", (byte) 1, ++seqId_));
		// A fresh SearchArgs holds sd and excludedExplorerIds as given and is written next.
		new SearchArgs(sd, excludedExplorerIds).write(outputProtocol_);
		// I() and then a().c() on the output end the request side; nothing is read from
		// inputProtocol_ until both have run.
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		// o() gives the reply as a pe.h_2, whose b and c values decide the two checks below.
		pe.h_2 msg = inputProtocol_.o();
		// The error case is tested before the sequence number, so an error reply is thrown even if
		// its c does not match seqId_.
		if (msg.b == 3) {
			// The exception is built from the reply by TApplicationException.read, and p() runs on
			// the input before the throw, as it does on the success path.
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		// Example: on a client's third call seqId_ is 3 here, so a reply with c equal to 2 fails
		// with this exception.
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "search failed: out of sequence response");
		}
		// search returns nothing, but the SearchResult is still read so the whole reply is taken
		// in before p() and the next call; its contents are then dropped.
		SearchResult result = new SearchResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * Packs isDiscoverable, duration and excludedExplorerIds into SetDiscoverableArgs in that
	 * order and, like search, yields no value on a normal reply.
	 */
	@Override
	public void setDiscoverable(boolean isDiscoverable, int duration, List<String> excludedExplorerIds)  throws TException {
		outputProtocol_.H(new pe.h_2("setDiscoverable", (byte) 1, ++seqId_));
		new SetDiscoverableArgs(isDiscoverable, duration, excludedExplorerIds).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "setDiscoverable failed: out of sequence response");
		}
		SetDiscoverableResult result = new SetDiscoverableResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The listener object itself goes into AddRegistrarListenerArgs; the reply struct is read and
	 * discarded, so a normal return means only that no exception came back.
	 */
	@Override
	public void addRegistrarListener(DeviceCallback listener) throws TException {
		outputProtocol_.H(new pe.h_2("addRegistrarListener", (byte) 1, ++seqId_));
		new AddRegistrarListenerArgs(listener).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "addRegistrarListener failed: out of sequence response");
		}
		AddRegistrarListenerResult result = new AddRegistrarListenerResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The args struct has no fields, so only the name and seqId_ identify the request; the list
	 * returned is the reply's success field.
	 */
	@Override
	public List<DeviceServices> getDevicesAndAllExplorerRoutes() throws TException {
		outputProtocol_.H(new pe.h_2("getDevicesAndAllExplorerRoutes", (byte) 1, ++seqId_));
		new GetDevicesAndAllExplorerRoutesArgs().write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
		}
		GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		// A null success becomes an "unknown result" exception, so this method never returns null;
		// an empty list is returned as is.
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getDevicesAndAllExplorerRoutes failed: unknown result");
	}
	
	/**
	 * sd is sent as given in DeregisterServiceArgs; as with the other void calls, the reply body
	 * is read only so that it is consumed.
	 */
	@Override
	public void deregisterService(ServiceDescription2 sd) throws TException {
		outputProtocol_.H(new pe.h_2("deregisterService", (byte) 1, ++seqId_));
		new DeregisterServiceArgs(sd).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "deregisterService failed: out of sequence response");
		}
		DeregisterServiceResult result = new DeregisterServiceResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The list comes from result.devices rather than result.success; filter goes into
	 * GetKnownDevicesArgs untouched.
	 */
	@Override
	public List<Device> getKnownDevices(ServiceDescriptionFilter filter) throws TException {
		outputProtocol_.H(new pe.h_2("getKnownDevices", (byte) 1, ++seqId_));
		new GetKnownDevicesArgs(filter).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getKnownDevices failed: out of sequence response");
		}
		GetKnownDevicesResult result = new GetKnownDevicesResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		// A null devices field is reported as an unknown result, never returned.
		if (result.devices != null) {
			return result.devices;
		}
		throw new TApplicationException(5, "getKnownDevices failed: unknown result");
	}
	
	/**
	 * No arguments go out; the registered services come back in result.success.
	 */
	@Override
	public List<ServiceDescription2> getLocalRegisteredServices() throws TException {
		outputProtocol_.H(new pe.h_2("getLocalRegisteredServices", (byte) 1, ++seqId_));
		new GetLocalRegisteredServicesArgs().write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getLocalRegisteredServices failed: out of sequence response");
		}
		GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getLocalRegisteredServices failed: unknown result");
	}
	
	/**
	 * instanceId is the only argument; a reply without success ends in the unknown-result
	 * exception below.
	 */
	@Override
	public ConnectionInfo getConnectionInfo(String instanceId) throws TException {
		outputProtocol_.H(new pe.h_2("getConnectionInfo", (byte) 1, ++seqId_));
		new GetConnectionInfoArgs(instanceId).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getConnectionInfo failed: out of sequence response");
		}
		GetConnectionInfoResult result = new GetConnectionInfoResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getConnectionInfo failed: unknown result");
	}
	
	/**
	 * Sends an empty GetAllServicesArgs and returns result.success, with the same null rule as
	 * getDevicesAndAllExplorerRoutes.
	 */
	@Override
	public List<DeviceServices> getAllServices() throws TException {
		outputProtocol_.H(new pe.h_2("getAllServices", (byte) 1, ++seqId_));
		new GetAllServicesArgs().write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getAllServices failed: out of sequence response");
		}
		GetAllServicesResult result = new GetAllServicesResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getAllServices failed: unknown result");
	}
	
	/**
	 * sd, onlyExplorerIds and allExplorers are written in that order through SearchAllArgs;
	 * nothing is returned.
	 */
	@Override
	public void searchAll(ServiceDescription2 sd, List<String> onlyExplorerIds, boolean allExplorers) throws TException {
		outputProtocol_.H(new pe.h_2("searchAll", (byte) 1, ++seqId_));
		new SearchAllArgs(sd, onlyExplorerIds, allExplorers).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "searchAll failed: out of sequence response");
		}
		SearchAllResult result = new SearchAllResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * Mirror of addRegistrarListener, with RemoveRegistrarListenerArgs and a result that is read
	 * and dropped.
	 */
	@Override
	public void removeRegistrarListener(DeviceCallback listener) throws TException {
		outputProtocol_.H(new pe.h_2("removeRegistrarListener", (byte) 1, ++seqId_));
		new RemoveRegistrarListenerArgs(listener).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "removeRegistrarListener failed: out of sequence response");
		}
		RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The five parameters enter RegisterCallbackArgs by position, so their order here must match
	 * that constructor; the DeviceCallback returned is the reply's success field.
	 */
	@Override
	public DeviceCallback registerCallback(String externalTransport, String internalTransport, int flags, short priority, int noHops) throws TException {
		outputProtocol_.H(new pe.h_2("registerCallback", (byte) 1, ++seqId_));
		new RegisterCallbackArgs(externalTransport, internalTransport, flags, priority, noHops).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "registerCallback failed: out of sequence response");
		}
		RegisterCallbackResult result = new RegisterCallbackResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "registerCallback failed: unknown result");
	}
	
	/**
	 * Argument-free call whose reply carries no value; an exception is the only way it reports a
	 * problem.
	 */
	@Override
	public void clearDiscoveredCache() throws TException {
		outputProtocol_.H(new pe.h_2("clearDiscoveredCache", (byte) 1, ++seqId_));
		new ClearDiscoveredCacheArgs().write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "clearDiscoveredCache failed: out of sequence response");
		}
		ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The instance id goes out in GetDeviceArgs; the Device is taken from GetDeviceResult.success.
	 */
	@Override
	public Device getDevice(String deviceInstanceId) throws TException {
		outputProtocol_.H(new pe.h_2("getDevice", (byte) 1, ++seqId_));
		new GetDeviceArgs(deviceInstanceId).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getDevice failed: out of sequence response");
		}
		GetDeviceResult result = new GetDeviceResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		// GetDeviceResult.read sets success only from field 0 carrying type 12, so a reply lacking
		// that field leaves it null and lands in the exception below.
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getDevice failed: unknown result");
	}
	
	/**
	 * Returns the explorer ids from result.success; no arguments are sent.
	 */
	@Override
	public List<String> getAvailableExplorers() throws TException {
		outputProtocol_.H(new pe.h_2("getAvailableExplorers", (byte) 1, ++seqId_));
		new GetAvailableExplorersArgs().write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getAvailableExplorers failed: out of sequence response");
		}
		GetAvailableExplorersResult result = new GetAvailableExplorersResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getAvailableExplorers failed: unknown result");
	}
	
	/**
	 * onlyExplorerIds is the sole argument given to CancelSearchArgs; no value comes back.
	 */
	@Override
	public void cancelSearch(List<String> onlyExplorerIds) throws TException {
		outputProtocol_.H(new pe.h_2("cancelSearch", (byte) 1, ++seqId_));
		new CancelSearchArgs(onlyExplorerIds).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "cancelSearch failed: out of sequence response");
		}
		CancelSearchResult result = new CancelSearchResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The whole Device object is sent in GetServicesByDeviceArgs, and the matching service
	 * descriptions come back in result.success.
	 */
	@Override
	public List<ServiceDescription2> getServicesByDevice(Device device) throws TException {
		outputProtocol_.H(new pe.h_2("getServicesByDevice", (byte) 1, ++seqId_));
		new GetServicesByDeviceArgs(device).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getServicesByDevice failed: out of sequence response");
		}
		GetServicesByDeviceResult result = new GetServicesByDeviceResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getServicesByDevice failed: unknown result");
	}
	
	/**
	 * devices travels in VerifyConnectivityArgs. VerifyConnectivityResult.read assigns no fields
	 * and hands each one it meets to pe.l_2.a, so any reply that passes both checks completes the
	 * call without a value.
	 */
	@Override
	public void verifyConnectivity(List<Device> devices) throws TException {
		outputProtocol_.H(new pe.h_2("verifyConnectivity", (byte) 1, ++seqId_));
		new VerifyConnectivityArgs(devices).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "verifyConnectivity failed: out of sequence response");
		}
		VerifyConnectivityResult result = new VerifyConnectivityResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * sd is written through DeregisterDataExporterArgs; the call is void, like deregisterService.
	 */
	@Override
	public void deregisterDataExporter(ServiceDescription2 sd) throws TException {
		outputProtocol_.H(new pe.h_2("deregisterDataExporter", (byte) 1, ++seqId_));
		new DeregisterDataExporterArgs(sd).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "deregisterDataExporter failed: out of sequence response");
		}
		DeregisterDataExporterResult result = new DeregisterDataExporterResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * sd and supportedServices go into RegisterDataExporterArgs in that order; nothing is
	 * returned.
	 */
	@Override
	public void registerDataExporter(ServiceDescription2 sd, List<String> supportedServices) throws TException {
		outputProtocol_.H(new pe.h_2("registerDataExporter", (byte) 1, ++seqId_));
		new RegisterDataExporterArgs(sd, supportedServices).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "registerDataExporter failed: out of sequence response");
		}
		RegisterDataExporterResult result = new RegisterDataExporterResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * Unlike registerDataExporter, this returns a ServiceDescription2 taken from result.success of
	 * the reply, and it throws if that field is null.
	 */
	@Override
	public ServiceDescription2 registerService(ServiceDescription2 sd, List<String> internalTransportIds) throws TException {
		outputProtocol_.H(new pe.h_2("registerService", (byte) 1, ++seqId_));
		new RegisterServiceArgs(sd, internalTransportIds).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "registerService failed: out of sequence response");
		}
		RegisterServiceResult result = new RegisterServiceResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "registerService failed: unknown result");
	}
	
	/**
	 * Like getKnownDevices, the value is read from a field not called success, here
	 * result.services.
	 */
	@Override
	public List<ServiceDescription2> getFilteredServices(ServiceDescriptionFilter filter) throws TException {
		outputProtocol_.H(new pe.h_2("getFilteredServices", (byte) 1, ++seqId_));
		new GetFilteredServicesArgs(filter).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getFilteredServices failed: out of sequence response");
		}
		GetFilteredServicesResult result = new GetFilteredServicesResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.services != null) {
			return result.services;
		}
		throw new TApplicationException(5, "getFilteredServices failed: unknown result");
	}
	
	/**
	 * Same parameter and return types as getConnectionInfo, but sent under its own name with its
	 * own args and result structs.
	 */
	@Override
	public ConnectionInfo getConnectionInfo2(String instanceId) throws TException {
		outputProtocol_.H(new pe.h_2("getConnectionInfo2", (byte) 1, ++seqId_));
		new GetConnectionInfo2Args(instanceId).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getConnectionInfo2 failed: out of sequence response");
		}
		GetConnectionInfo2Result result = new GetConnectionInfo2Result();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getConnectionInfo2 failed: unknown result");
	}
	
	/**
	 * Returns the String in result.success; a null there is an unknown result, not a null return.
	 */
	@Override
	public String getAppId(String externalTransportId) throws TException {
		outputProtocol_.H(new pe.h_2("getAppId", (byte) 1, ++seqId_));
		new GetAppIdArgs(externalTransportId).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "getAppId failed: out of sequence response");
		}
		GetAppIdResult result = new GetAppIdResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		if (result.success != null) {
			return result.success;
		}
		throw new TApplicationException(5, "getAppId failed: unknown result");
	}
	
	/**
	 * WhisperlinkConsumerInitArgs writes its id only when it is non-null, so a null
	 * externalTransportId sends an argument struct with no field in it.
	 */
	@Override
	public void whisperlinkConsumerInit(String externalTransportId) throws TException {
		outputProtocol_.H(new pe.h_2("whisperlinkConsumerInit", (byte) 1, ++seqId_));
		new WhisperlinkConsumerInitArgs(externalTransportId).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "whisperlinkConsumerInit failed: out of sequence response");
		}
		WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}
	
	/**
	 * The callback object goes out in DeregisterCallbackArgs; the reply is read and dropped.
	 */
	@Override
	public void deregisterCallback(DeviceCallback callback) throws TException {
		outputProtocol_.H(new pe.h_2("deregisterCallback", (byte) 1, ++seqId_));
		new DeregisterCallbackArgs(callback).write(outputProtocol_);
		outputProtocol_.I();
		outputProtocol_.a().c();
		
		pe.h_2 msg = inputProtocol_.o();
		if (msg.b == 3) {
			TApplicationException ex = TApplicationException.read(inputProtocol_);
			inputProtocol_.p();
			throw ex;
		}
		if (msg.c != seqId_) {
			throw new TApplicationException(4, "deregisterCallback failed: out of sequence response");
		}
		DeregisterCallbackResult result = new DeregisterCallbackResult();
		result.read(inputProtocol_);
		inputProtocol_.p();
		return;
	}

}
