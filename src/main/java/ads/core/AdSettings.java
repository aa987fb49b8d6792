/*
 * Contract for an ad state object. Setters record error, timing, request, mediation and flag
 * details, and getters read status, identifiers and timing back. recordEvent, initialize,
 * postOnUiThread and clearCache cover event logging, setup with a Context, posting work and
 * clearing state. All behaviour is left to implementers.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.gp;
import com.google.android.gms.internal.ads.um0;

import org.json.JSONObject;

public interface AdSettings {
    void setErrorCode(int code);
    void setMediationAdapterName(String name);
    void setLoading(boolean loading);
    void setAdUnitId(String id);
    void setErrorMessage(String msg);
    void setUserAgent(String agent);
    void setAdCount(int count);
    void setMuted(boolean muted);
    void setResponseId(String id);
    void setDebugEnabled(boolean val);
    void setTestMode(boolean val);
    /**
     * The tag and text are recorded together, and isError marks the entry as a failure rather than
     * an ordinary event.
     */
    void recordEvent(final String tag, final String text, final boolean isError);
    void initialize(Context ctx);
    um0 getVideoController();

    void postOnUiThread(Runnable callback);

    /**
     * Start and end times are set separately; getDuration and getElapsedTime expose timing through
     * this interface.
     */
    void setStartTime(long time);
    void setEndTime(long time);
    void setRequestId(String adId);
    void setTimeout(long millis);
    void setRetryCount(int num);

    boolean isVisible();
    boolean isLoading();
    boolean isReady();
    boolean isClosed();

    int getAdCount();
    long getTimestamp();
    String getAdUnitId();

    gp getAdRequestConfig();
    um0 getAdRequestInfo();
    String getMediationAdapterClassName();
    long getDuration();

    int getStatusCode();
    long getElapsedTime();
    String getErrorMessage();
    String getResponseId();
    String getRequestId();
    JSONObject getExtras();

    void clearCache();
}
