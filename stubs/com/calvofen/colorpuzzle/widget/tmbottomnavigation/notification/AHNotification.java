// Stand-in for AHBottomNavigation's badge (AHNotification; the library is not served): badge text and colours, 0 = default colour.
package com.calvofen.colorpuzzle.widget.tmbottomnavigation.notification;

public class AHNotification {
    public String text;
    public int textColor;
    public int backgroundColor;
}
