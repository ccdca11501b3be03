package app.settings;

/**
 * Each change carries all three current values, not just the one that changed.
 */
public interface ColorSettingListener {
	void onLineSettingChanged(int lineColor, int lineWidth, int backgroundColor);
	void onLineSettingDismissed();
}
