/*
 * Holds one conditional user attribute and writes it into an Android Parcel. The stored values are
 * an id, an origin, the attribute, a creation time, an active flag, a trigger name with a delay,
 * three event payloads and a lifetime. Instances come from the full constructor or as copies of
 * another instance. CREATOR is the static entry point for rebuilding them from a parcel.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class ConditionalUserProperty extends ParcelableBase {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    public String id;

    public String origin;

    public UserAttribute attribute;

    public long createdAt;

    public boolean active;

    public String triggerName;

    public final EventPayload timeoutEvent;

    public long triggerDelay;

    public EventPayload triggerEvent;

    public final long lifetime;

    public final EventPayload expiryEvent;

    /**
     * Passes other to Preconditions.checkNotNull before copying field by field. The attribute and
     * the three payloads are shared by reference, not cloned, so a change made inside one of them
     * is seen through both objects.
     */
    public ConditionalUserProperty(ConditionalUserProperty other) {
        Preconditions.checkNotNull(other);
        this.id = other.id;
        this.origin = other.origin;
        this.attribute = other.attribute;
        this.createdAt = other.createdAt;
        this.active = other.active;
        this.triggerName = other.triggerName;
        this.timeoutEvent = other.timeoutEvent;
        this.triggerDelay = other.triggerDelay;
        this.triggerEvent = other.triggerEvent;
        this.lifetime = other.lifetime;
        this.expiryEvent = other.expiryEvent;
    }

    /**
     * Stores every argument exactly as given with no checks, so null strings or payloads and any
     * long values are kept as they are.
     */
    public ConditionalUserProperty(String id, String origin, UserAttribute attribute, long createdAt, boolean active, String triggerName, EventPayload timeoutEvent, long triggerDelay, EventPayload triggerEvent, long lifetime, EventPayload expiryEvent) {
        this.id = id;
        this.origin = origin;
        this.attribute = attribute;
        this.createdAt = createdAt;
        this.active = active;
        this.triggerName = triggerName;
        this.timeoutEvent = timeoutEvent;
        this.triggerDelay = triggerDelay;
        this.triggerEvent = triggerEvent;
        this.lifetime = lifetime;
        this.expiryEvent = expiryEvent;
    }

    /**
     * Writes each field under its own number, 2 through 12 in declaration order, between
     * beginObject and endObject. These numbers define the parcel layout, so renumbering a field or
     * reusing a number changes what any reader of the parcel gets.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.id);
        ParcelWriter.writeString(parcel, 3, this.origin);
        ParcelWriter.writeParcelable(parcel, 4, this.attribute, flags);
        ParcelWriter.writeLong(parcel, 5, this.createdAt);
        ParcelWriter.writeBoolean(parcel, 6, this.active);
        ParcelWriter.writeString(parcel, 7, this.triggerName);
        ParcelWriter.writeParcelable(parcel, 8, this.timeoutEvent, flags);
        ParcelWriter.writeLong(parcel, 9, this.triggerDelay);
        ParcelWriter.writeParcelable(parcel, 10, this.triggerEvent, flags);
        ParcelWriter.writeLong(parcel, 11, this.lifetime);
        ParcelWriter.writeParcelable(parcel, 12, this.expiryEvent, flags);
        ParcelWriter.endObject(parcel, start);
    }
}
