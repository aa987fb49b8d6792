package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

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
        int end = x7.b_2.B(parcel);
        // Field 17 defaults to false when absent.
        boolean boolean17 = false;
        while (parcel.dataPosition() < end) {
            int header = x7.b_2.t(parcel);
            switch (x7.b_2.m(header)) {
            case 2:
                string2 = x7.b_2.g(parcel, header);
                break;
            case 3:
                string3 = x7.b_2.g(parcel, header);
                break;
            case 4:
                string4 = x7.b_2.g(parcel, header);
                break;
            case 5:
                string5 = x7.b_2.g(parcel, header);
                break;
            case 6:
                string6 = x7.b_2.g(parcel, header);
                break;
            case 7:
                int7 = x7.b_2.v(parcel, header);
                break;
            case 8:
                // Field 8 is a typed list; if it is absent it stays null and is not an empty list.
                list8 = x7.b_2.k(parcel, header, v7.a_2.CREATOR);
                break;
            case 9:
                int9 = x7.b_2.v(parcel, header);
                break;
            case 10:
                int10 = x7.b_2.v(parcel, header);
                break;
            case 11:
                string11 = x7.b_2.g(parcel, header);
                break;
            case 12:
                string12 = x7.b_2.g(parcel, header);
                break;
            case 13:
                int13 = x7.b_2.v(parcel, header);
                break;
            case 14:
                string14 = x7.b_2.g(parcel, header);
                break;
            case 15:
                bytes15 = x7.b_2.b(parcel, header);
                break;
            case 16:
                string16 = x7.b_2.g(parcel, header);
                break;
            case 17:
                boolean17 = x7.b_2.n(parcel, header);
                break;
            default:
                // Unknown ids are skipped so the format can grow.
                x7.b_2.A(parcel, header);
                break;
            }
        }
        // Throws if the read position did not end exactly at end.
        x7.b_2.l(parcel, end);
        return new CastDevice(string2, string3, string4, string5, string6, int7, list8, int9, int10, string11, string12, int13, string14, bytes15, string16, boolean17);
    }
}
