/*
 * Collects service additions between drains and tells the caller when the first additions arrive
 * after a drain. drain hands over the pending changes, starts a fresh set and arms a flag. The
 * next add or addAll consumes that flag and returns true.
 */
package app.devicemanager;

import app.discovery.rpc.ServiceDescription2;

import java.util.ArrayList;
import java.util.List;

public class CallbackBatcher {
    private ServiceChanges pending;
    private boolean flushPending;

    public CallbackBatcher() {
        reset();
    }

    public synchronized boolean add(ServiceDescription2 serviceDescription) {
        List<ServiceDescription2> list = new ArrayList();
        list.add(serviceDescription);
        return addAll(list);
    }

    public synchronized boolean addAll(List<ServiceDescription2> list) {
        for (ServiceDescription2 serviceDescription : list) {
            // An addition whose service ID is already pending removal cancels that removal instead
            // of being recorded as added.
            if (this.pending.removedServiceIds.contains(serviceDescription.sid)) {
                this.pending.removedServiceIds.remove(serviceDescription.sid);
            } else {
                this.pending.added.add(serviceDescription);
            }
        }
        if (!this.flushPending) {
            return false;
        }
        this.flushPending = false;
        return true;
    }

    public synchronized void reset() {
        this.pending = new ServiceChanges();
        this.flushPending = false;
    }

    /**
     * The swap and the flag are set under the same monitor, so exactly one later addAll returns
     * true per drain.
     */
    public synchronized ServiceChanges drain() {
        ServiceChanges serviceChanges;
        serviceChanges = this.pending;
        this.pending = new ServiceChanges();
        this.flushPending = true;
        return serviceChanges;
    }
}
