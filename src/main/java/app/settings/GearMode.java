/*
 * Chooses the gear limits the settings dialog applies; saved by ordinal.
 */
package app.settings;

public enum GearMode {
    Inner,
    Outer
}
