/*
 * Wraps the e33 handler so failures during message processing are logged: a() logs and rethrows,
 * while handleMessage() logs and swallows exceptions.
 */
package ads.core;

import services.AdsLogger;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.e33;

public final class AdMobHandler extends e33 {

	public AdMobHandler(Looper looper) {
		super(looper);
	}
	@Override
	protected final void a(Message msg) {
		try {
			super.a(msg);
		} catch (Throwable ex) {
			AdsLogger.warmUp();
            AdsUtils.logError(AdsLogger.getInstance().getTag(), ex);
            // Rethrown so the caller still sees the failure after it has been logged.
            throw ex;
		}
	}
	@Override
	public final void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
		} catch (Exception ex) {
			AdsLogger.getInstance().logException(ex, "AdMobHandler.handleMessage");
		}
	}
}
