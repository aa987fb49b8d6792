// Stand-in for the cast CastDevice (play-services-cast, not served), as its parcel creator p1_2
// makes it; the stand-in keeps none of the values.
package com.google.android.gms.cast;

import java.util.List;

public final class CastDevice {

    CastDevice(String deviceId, String hostAddress, String friendlyName, String modelName,
            String deviceVersion, int servicePort, List<?> icons, int capabilities, int status,
            String serviceInstanceName, String receiverMetricsId, int rcnEnabledStatus,
            String hotspotBssid, byte[] ipLowestTwoBytes, String cloudDeviceId,
            boolean isCloudOnlyDevice) {
    }
}
