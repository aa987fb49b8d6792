package app.discovery.rpc;

import java.util.Map;

/**
 * Handles service lookups by filter.
 */
public interface ServiceFilterHandler {

	/**
	 * Adds a service lookup.
	 * @param filter tags for the service we search.
	 * @param callback callback for the lookup.
	 * @throws oe.h_2
	 */
	public void addServiceFilter(Map<String,String> filter, DeviceCallback callback) throws oe.h_2;

	/**
	 * Removes a service lookup.
	 * @param filter tags describing the service lookup.
	 * @param callback callback for the lookup.
	 * @throws oe.h_2
	 */
	public void removeServiceFilter(Map<String,String> filter, DeviceCallback callback) throws oe.h_2;
	
	/**
	 * @param filter
	 * @param callback
	 * @return the result of the refresh for the given filter.
	 * @throws oe.h_2
	 */
	public boolean refresh(Map<String,String> filter, DeviceCallback callback) throws oe.h_2;
}
