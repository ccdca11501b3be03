// Stand-in for Play services internals: writes safe-parcelable objects, each field after a header (id | size << 16).
package serialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    // Header id | 0xFFFF0000 means "length follows": a placeholder here, patched by endObject.
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // A null string or parcelable writes no field at all.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        endObject(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        value.writeToParcel(parcel, flags);
        endObject(parcel, start);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(id | 8 << 16);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value ? 1 : 0);
    }
}
