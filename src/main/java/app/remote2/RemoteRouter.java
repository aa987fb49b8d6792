/*
 * Picks between two Samsung TV transports by model number. parseSeries takes a series letter from
 * the model string; series A through F count as legacy and use RemoteSession, and all others use
 * SamsungRemoteSocket with a token. connect records which one was chosen, and sendCommand and
 * disconnect route to the same transport by that flag, so connect must come first.
 */
package app.remote2;

import android.content.Context;

public class RemoteRouter {
    private static Context appContext;
    private static RemoteRouter instance;
    private String model;
    private boolean legacy;

    /**
     * Every call replaces the static context that connect passes to SamsungRemoteSocket.
     */
    public static RemoteRouter getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new RemoteRouter();
        }
        return instance;
    }

    /**
     * The token is used only on the non-legacy path.
     */
    public void connect(String ip, String token, String model) {
        boolean legacyRes = isLegacyModel(model);
        this.legacy = legacyRes;
        this.model = model;
        if (!legacyRes) {
            SamsungRemoteSocket.getInstance().connect(appContext, token, ip);
        } else {
            RemoteSession.getInstance().connect(ip);
        }
    }

    /**
     * Removes hyphens, drops the first two characters, deletes digits and takes the first
     * remaining letter in lower case. Example "XY40-F123" becomes "XY40F123", then "40F123", then
     * "F", so it returns F_SERIES.
     */
    public SeriesType parseSeries(String modelNumber) {
        SeriesType seriesType = SeriesType.UNKNOWN_SERIES;
        try {
            if (modelNumber == null) {
                return seriesType;
            }
            if (modelNumber.length() <= 0) {
                return seriesType;
            }
            String modelNumber2 = modelNumber.replace("-", "");
            if (modelNumber2.length() <= 0) {
                return seriesType;
            }
            // A string shorter than two characters makes substring throw, and the catch returns
            // UNKNOWN_SERIES.
            String str = modelNumber2.substring(2).replaceAll("\\d", "");
            if (str.length() <= 0) {
                return seriesType;
            }
            // Letters not checked below, such as g or l, stay UNKNOWN_SERIES.
            String series = str.substring(0, 1).toLowerCase();
            if (series.equals("a")) {
                seriesType = SeriesType.A_SERIES;
            }
            if (series.equals("b")) {
                seriesType = SeriesType.B_SERIES;
            }
            if (series.equals("c")) {
                seriesType = SeriesType.C_SERIES;
            }
            if (series.equals("d")) {
                seriesType = SeriesType.D_SERIES;
            }
            if (series.equals("e")) {
                seriesType = SeriesType.E_SERIES;
            }
            if (series.equals("f")) {
                seriesType = SeriesType.F_SERIES;
            }
            if (series.equals("h")) {
                seriesType = SeriesType.H_SERIES;
            }
            if (series.equals("j")) {
                seriesType = SeriesType.J_SERIES;
            }
            if (series.equals("k")) {
                seriesType = SeriesType.K_SERIES;
            }
            if (series.equals("m")) {
                seriesType = SeriesType.M_SERIES;
            }
            if (series.equals("q")) {
                seriesType = SeriesType.Q_SERIES;
            }
            if (series.equals("n")) {
                seriesType = SeriesType.N_SERIES;
            }
            if (series.equals("t")) {
                seriesType = SeriesType.T_SERIES;
                return seriesType;
            }
            return seriesType;
        } catch (Exception e) {
            return seriesType;
        }
    }

    public void disconnect() {
        if (!this.legacy) {
            SamsungRemoteSocket.getInstance().disconnect();
        } else {
            RemoteSession.getInstance().disconnect();
        }
    }

    public boolean isLegacyModel(String model) {
        SeriesType seriesType = parseSeries(model);
        // UNKNOWN_SERIES, including a null model, counts as non-legacy.
        return seriesType == SeriesType.A_SERIES || seriesType == SeriesType.B_SERIES || seriesType == SeriesType.C_SERIES || seriesType == SeriesType.D_SERIES || seriesType == SeriesType.E_SERIES || seriesType == SeriesType.F_SERIES;
    }

    public boolean isLegacy() {
        return this.legacy;
    }

    /**
     * Before any connect, legacy is false, so commands go to SamsungRemoteSocket.
     */
    public void sendCommand(String key) {
        if (!this.legacy) {
            SamsungRemoteSocket.getInstance().sendKey(key);
        } else {
            RemoteSession.getInstance().sendCommand(key);
        }
    }
}
