/*
 * Rebuilds a_2 objects from parcels written in the SafeParcel field format. createFromParcel reads
 * the object header to learn where the object ends, then reads one field header at a time and
 * stores each known field id's value in a local. It skips unknown ids and checks that it stopped
 * exactly at the end before calling the a_2 constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class m_2 implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new a_2[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts at null or 0, so a field missing from the parcel reaches the
        // constructor as null or 0; if an id appears twice, the later value overwrites the earlier
        // one.
        String string2 = null;
        long long4 = 0;
        String string3 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        String string9 = null;
        long long11 = 0;
        String string10 = null;
        String string12 = null;
        n7.i_2 parcelable13 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only ids 2 to 13 are known: ids 4 and 11 are longs, id 13 is an n7.i_2 read with its
            // CREATOR, and all the others are strings.
            switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        string2 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 3:
                        string3 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 4:
                        long4 = SafeParcelReader.readLong(parcel, header);
                        continue;
                    case 5:
                        string5 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 6:
                        string6 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 7:
                        string7 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 8:
                        string8 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 9:
                        string9 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 10:
                        string10 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 11:
                        long11 = SafeParcelReader.readLong(parcel, header);
                        continue;
                    case 12:
                        string12 = SafeParcelReader.createString(parcel, header);
                        continue;
                    case 13:
                        parcelable13 = SafeParcelReader.createParcelable(parcel, header, n7.i_2.CREATOR);
                        continue;
                    default:
                        // Unknown ids are jumped over using the size in their header instead of
                        // being rejected, so a parcel carrying extra fields still reads.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field id order, 2 through 13.
        return new a_2(string2, string3, long4, string5, string6, string7, string8, string9, string10, long11, string12, parcelable13);
    }
}
