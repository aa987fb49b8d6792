// Stand-in for the cast MediaError (play-services-cast, not served); only the type is named.
package com.google.android.gms.cast;

public class MediaError {
}
