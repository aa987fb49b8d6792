/*
 * Remote interface with two methods: one registers AdRequestParams as the callback, and the other
 * reports an ad event for a unit and type.
 */
package ads.core;

import android.os.IInterface;
import android.os.RemoteException;

import remote.AdRequestParams;

// Ads remote callback interface
public interface AdRemoteCallback extends IInterface {

    void setCallback(AdRequestParams callback) throws RemoteException;

    boolean handleAdEvent(AdRequestParams params, String adUnitId, String adType) throws RemoteException;

}
