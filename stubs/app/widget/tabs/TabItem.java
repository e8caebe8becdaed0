// Stand-in for AHBottomNavigation's item (AHBottomNavigationItem; the library is not served): one tab's title, icon and colour.
package app.widget.tabs;

public class TabItem {
    public final int titleRes;
    public final int drawableRes;

    /** The colour is taken for the caller's sake; the stand-in bar colours tabs by selection. */
    public TabItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
