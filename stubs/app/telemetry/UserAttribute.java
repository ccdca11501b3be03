// Stand-in for Firebase measurement internals: a user attribute, an empty safe-parcelable object.
package app.telemetry;

import android.os.Parcel;

import parcels.ParcelableBase;
import serialization.ParcelReader;
import serialization.ParcelWriter;

public final class UserAttribute extends ParcelableBase {
    public static final Creator<UserAttribute> CREATOR = new Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel parcel) {
            // Jumps to the object's end, dropping every field; the real attribute reads them.
            parcel.setDataPosition(ParcelReader.beginObject(parcel));
            return new UserAttribute();
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
