// Stand-in for the ads SDK's outcome counter of oo0 (play-services-ads, not served): each outcome
// adds one to its count.
package com.google.android.gms.internal.ads;

final class mo0 implements FutureCallback<Object> {
    private final oo0<?> tracked;

    mo0(oo0<?> tracked) {
        this.tracked = tracked;
    }

    @Override
    public void onSuccess(Object value) {
        oo0.b(tracked).incrementAndGet();
    }

    @Override
    public void onFailure(Throwable failure) {
        oo0.b(tracked).incrementAndGet();
    }
}
