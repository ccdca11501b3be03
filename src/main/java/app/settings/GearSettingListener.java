/*
 * Receives the settings dialog's four values on each change, and its dismissal.
 */
package app.settings;

public interface GearSettingListener {
	void onGearsChanged(int fixedGear, int mobileGear, int drawPointRate, int drawPointDegree);
	void onSettingsDismissed();
}
