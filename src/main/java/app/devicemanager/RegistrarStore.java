/*
 * Process-wide two-way index between data exporters and the data providers they serve.
 * registerExporter records both directions, getExporterFor looks up a provider, and removeExporter
 * undoes a registration using the stored provider list.
 */
package app.devicemanager;

import app.connection.Log2;
import app.discovery.rpc.ServiceDescription2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrarStore {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RegistrarStore instance;
    private Map<String, ServiceDescription2> exporterByProvider = new HashMap();
    private Map<ServiceDescription2, List<String>> providersByExporter = new HashMap();

    public static RegistrarStore getInstance() {
        if (instance == null) {
            instance = new RegistrarStore();
        }
        return instance;
    }

    /**
     * Keeps the given list, not a copy; a provider already mapped to another exporter is
     * reassigned, while the older exporter's list still names it.
     */
    public void registerExporter(ServiceDescription2 exporter, List<String> dataProviders) {
        Log2.verbose("RegistrarStore", "Associate data exporter :" + exporter);
        if (dataProviders == null || exporter == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }
        this.providersByExporter.put(exporter, dataProviders);
        for (String dataProvider : dataProviders) {
            Log2.verbose("RegistrarStore", "Adding data provider :" + dataProvider);
            this.exporterByProvider.put(dataProvider, exporter);
        }
    }

    public ServiceDescription2 getExporterFor(String dataProvider) {
        Log2.verbose("RegistrarStore", "getDataExporterFor :" + dataProvider + ": exporter :" + this.exporterByProvider.get(dataProvider));
        return this.exporterByProvider.get(dataProvider);
    }

    public void removeExporter(ServiceDescription2 exporter) {
        Log2.verbose("RegistrarStore", "removeDataExporter :" + exporter);
        for (String key : this.providersByExporter.get(exporter)) {
            // Only mappings that still point to this exporter are removed, so a provider later
            // reassigned keeps its newer exporter.
            if (exporter.equals(this.exporterByProvider.get(key))) {
                this.exporterByProvider.remove(key);
            }
        }
        this.providersByExporter.remove(exporter);
    }
}
