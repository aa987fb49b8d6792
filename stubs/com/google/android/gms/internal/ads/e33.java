// Stand-in for the ads SDK's Handler base (play-services-ads, not served): every message is
// dispatched through a, which subclasses wrap.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class e33 extends Handler {

    public e33(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        a(msg);
    }

    protected void a(Message msg) {
        super.dispatchMessage(msg);
    }
}
