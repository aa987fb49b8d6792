package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Parcel creator for CastDevice. Each field id maps to one constructor argument.
 */
public final class p1_2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new CastDevice[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list8 = null;
        byte[] bytes15 = null;
        String string2 = null;
        int int13 = 0;
        int int7 = 0;
        int int9 = 0;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string11 = null;
        // Field 10 defaults to -1 rather than 0, so a missing field can be told apart from a
        // written zero.
        int int10 = -1;
        String string12 = null;
        String string14 = null;
        String string16 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 17 defaults to false when absent.
        boolean boolean17 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
            case 2:
                string2 = SafeParcelReader.createString(parcel, header);
                break;
            case 3:
                string3 = SafeParcelReader.createString(parcel, header);
                break;
            case 4:
                string4 = SafeParcelReader.createString(parcel, header);
                break;
            case 5:
                string5 = SafeParcelReader.createString(parcel, header);
                break;
            case 6:
                string6 = SafeParcelReader.createString(parcel, header);
                break;
            case 7:
                int7 = SafeParcelReader.readInt(parcel, header);
                break;
            case 8:
                // Field 8 is a typed list; if it is absent it stays null and is not an empty list.
                list8 = SafeParcelReader.createTypedList(parcel, header, v7.a_2.CREATOR);
                break;
            case 9:
                int9 = SafeParcelReader.readInt(parcel, header);
                break;
            case 10:
                int10 = SafeParcelReader.readInt(parcel, header);
                break;
            case 11:
                string11 = SafeParcelReader.createString(parcel, header);
                break;
            case 12:
                string12 = SafeParcelReader.createString(parcel, header);
                break;
            case 13:
                int13 = SafeParcelReader.readInt(parcel, header);
                break;
            case 14:
                string14 = SafeParcelReader.createString(parcel, header);
                break;
            case 15:
                bytes15 = SafeParcelReader.createByteArray(parcel, header);
                break;
            case 16:
                string16 = SafeParcelReader.createString(parcel, header);
                break;
            case 17:
                boolean17 = SafeParcelReader.readBoolean(parcel, header);
                break;
            default:
                // Unknown ids are skipped so the format can grow.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // Throws if the read position did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CastDevice(string2, string3, string4, string5, string6, int7, list8, int9, int10, string11, string12, int13, string14, bytes15, string16, boolean17);
    }
}
