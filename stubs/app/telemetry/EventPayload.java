// Stand-in for Firebase measurement internals: an event, an empty safe-parcelable object.
package app.telemetry;

import android.os.Parcel;

import parcels.ParcelableBase;
import serialization.ParcelReader;
import serialization.ParcelWriter;

public final class EventPayload extends ParcelableBase {
    public static final Creator<EventPayload> CREATOR = new Creator<EventPayload>() {
        @Override
        public EventPayload createFromParcel(Parcel parcel) {
            // Jumps to the object's end, dropping every field; the real event reads them.
            parcel.setDataPosition(ParcelReader.beginObject(parcel));
            return new EventPayload();
        }

        @Override
        public EventPayload[] newArray(int size) {
            return new EventPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
