package app.discovery.rpc;

import java.util.Map;
import org.apache.thrift.TException;

/**
 * Handles service lookups by filter.
 */
public interface ServiceFilterHandler {

	/**
	 * Adds a service lookup.
	 * @param filter tags for the service we search.
	 * @param callback callback for the lookup.
	 * @throws TException
	 */
	public void addServiceFilter(Map<String,String> filter, DeviceCallback callback) throws TException;

	/**
	 * Removes a service lookup.
	 * @param filter tags describing the service lookup.
	 * @param callback callback for the lookup.
	 * @throws TException
	 */
	public void removeServiceFilter(Map<String,String> filter, DeviceCallback callback) throws TException;
	
	/**
	 * @param filter
	 * @param callback
	 * @return the result of the refresh for the given filter.
	 * @throws TException
	 */
	public boolean refresh(Map<String,String> filter, DeviceCallback callback) throws TException;
}
