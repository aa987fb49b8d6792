// Stand-in for the cast MediaInfo (play-services-cast, not served); only the type is named.
package com.google.android.gms.cast;

public class MediaInfo {
}
