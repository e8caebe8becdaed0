// Stand-in for AHBottomNavigation's item (AHBottomNavigationItem; the library is not served): one tab's title, icon and colour.
package app.widget.tabs;

public class TabItem {
    public final int titleRes;
    public final int drawableRes;
    public final int colorRes;

    public TabItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
