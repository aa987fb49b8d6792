// Stand-in for the cast AdBreakClipInfo (play-services-cast, not served), as its parcel creator m_2
// makes it; the stand-in keeps none of the values.
package com.google.android.gms.cast;

public final class a_2 {

    a_2(String id, String title, long durationMs, String contentUrl, String mimeType,
            String clickThroughUrl,
            String customDataJson, String contentId, String imageUrl, long whenSkippableMs,
            String hlsSegmentFormat, n7.i_2 vastAdsRequest) {
    }
}
