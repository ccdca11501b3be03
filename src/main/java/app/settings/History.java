/*
 * Immutable snapshot of one drawing state: the rendered bitmap, the mobile gear's progress as a
 * round count and an angle in radians, and the four gear settings. Equality is by value over all
 * seven fields, so two snapshots match only when the bitmap and every number agree. hashCode
 * combines the same fields in the same order with the usual multiplier 31.
 */
package app.settings;

import android.graphics.Bitmap;

public final class History {

	public final Bitmap bitmap;
	public final int mobileGearRoundNumber;
	public final double mobileGearRadian;
    public final int fixedGear;
    public final int mobileGear;
    public final int drawPointRate;
    public final int drawPointDegree;

    public History(Bitmap bitmap, int mobileGearRoundNumber, double mobileGearRadian, int fixedGear, int mobileGear, int drawPointRate, int drawPointDegree) {
        this.bitmap = bitmap;
		this.mobileGearRoundNumber = mobileGearRoundNumber;
		this.mobileGearRadian = mobileGearRadian;
        this.fixedGear = fixedGear;
        this.mobileGear = mobileGear;
        this.drawPointRate = drawPointRate;
        this.drawPointDegree = drawPointDegree;
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof History)) return false;
		History history = (History) o;
		// Null-safe comparison through the bitmap's own equals; two null bitmaps count as equal.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(bitmap, history.bitmap)) return false;
		if (mobileGearRoundNumber != history.mobileGearRoundNumber) return false;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
		// agrees with Double.hashCode below.
		if (Double.compare(mobileGearRadian, history.mobileGearRadian) != 0) return false;
		if (fixedGear != history.fixedGear) return false;
		if (mobileGear != history.mobileGear) return false;
		if (drawPointRate != history.drawPointRate) return false;
		return drawPointDegree == history.drawPointDegree;
	}

	@Override
	public int hashCode() {
		// Calls bitmap.hashCode directly, so a snapshot can be hashed only when it holds a
		// non-null bitmap.
		int result = bitmap.hashCode();
		result = 31 * result + Integer.hashCode(mobileGearRoundNumber);
		result = 31 * result + Double.hashCode(mobileGearRadian);
		result = 31 * result + Integer.hashCode(fixedGear);
		result = 31 * result + Integer.hashCode(mobileGear);
		result = 31 * result + Integer.hashCode(drawPointRate);
		result = 31 * result + Integer.hashCode(drawPointDegree);
		return result;
	}

	@Override
	public String toString() {
		return "History(" +
				"bitmap=" + bitmap +
				", mobileGearRoundNumber=" + mobileGearRoundNumber +
				", mobileGearRadian=" + mobileGearRadian +
				", fixedGear=" + fixedGear +
				", mobileGear=" + mobileGear +
				", drawPointRate=" + drawPointRate +
				", drawPointDegree=" + drawPointDegree +
				')';
	}
}
