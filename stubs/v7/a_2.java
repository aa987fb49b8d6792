// Stand-in for Play services' WebImage (play-services-base, not served): a parcelable that carries
// nothing.
package v7;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 implements Parcelable {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2();
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; WebImage parcels its URL and size.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
