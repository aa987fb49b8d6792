// Stand-in for the ads SDK's callback adapter of oo0 (play-services-ads, not served): the value
// goes to the value callback, a failure to the failure callback.
package com.google.android.gms.internal.ads;

final class no0<T> implements FutureCallback<T> {
    private final lo0<T> callback;
    private final jo0 errorCallback;

    no0(oo0<T> tracked, lo0<T> callback, jo0 errorCallback) {
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(T value) {
        callback.a(value);
    }

    @Override
    public void onFailure(Throwable failure) {
        errorCallback.a();
    }
}
