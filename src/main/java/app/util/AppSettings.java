/*
 * Holds app-wide flags in one shared instance, created on the first getInstance call and kept in
 * the public static field.
 */
package app.util;

public class AppSettings {
    public static AppSettings instance;

    /** True on large and larger screens (set at start). */
    public boolean largeScreen;
    public boolean finishMode;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

}
