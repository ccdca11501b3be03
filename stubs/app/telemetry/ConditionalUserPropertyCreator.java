// Stand-in for Firebase measurement internals: reads back what ConditionalUserProperty.writeToParcel writes.
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import serialization.ParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator<ConditionalUserProperty> {
    @Override
    public ConditionalUserProperty createFromParcel(Parcel parcel) {
        String id = null, origin = null, triggerName = null;
        UserAttribute attribute = null;
        EventPayload timeoutEvent = null, triggerEvent = null, expiryEvent = null;
        long createdAt = 0, triggerDelay = 0, lifetime = 0;
        boolean active = false;
        int end = ParcelReader.beginObject(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 2: id = ParcelReader.readString(parcel, header); break;
                case 3: origin = ParcelReader.readString(parcel, header); break;
                case 4: attribute = ParcelReader.readParcelable(parcel, header, UserAttribute.CREATOR); break;
                case 5: createdAt = ParcelReader.readLong(parcel, header); break;
                case 6: active = ParcelReader.readBoolean(parcel, header); break;
                case 7: triggerName = ParcelReader.readString(parcel, header); break;
                case 8: timeoutEvent = ParcelReader.readParcelable(parcel, header, EventPayload.CREATOR); break;
                case 9: triggerDelay = ParcelReader.readLong(parcel, header); break;
                case 10: triggerEvent = ParcelReader.readParcelable(parcel, header, EventPayload.CREATOR); break;
                case 11: lifetime = ParcelReader.readLong(parcel, header); break;
                case 12: expiryEvent = ParcelReader.readParcelable(parcel, header, EventPayload.CREATOR); break;
                default: ParcelReader.skip(parcel, header);
            }
        }
        // Seeks to the object's end instead of checking that reading stopped exactly there; the
        // Play services creators throw a parse exception when a field overreads the object.
        parcel.setDataPosition(end);
        return new ConditionalUserProperty(id, origin, attribute, createdAt, active, triggerName, timeoutEvent, triggerDelay, triggerEvent, lifetime, expiryEvent);
    }

    @Override
    public ConditionalUserProperty[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }
}
