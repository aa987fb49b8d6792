// Stand-in for the cast VastAdsRequest (play-services-cast, not served): a parcelable that carries
// nothing.
package n7;

import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 implements Parcelable {
    public static final Parcelable.Creator<i_2> CREATOR = new Parcelable.Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            return new i_2();
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The real VastAdsRequest parcels its ad tag URL and ads response; this one writes nothing and
     * reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
