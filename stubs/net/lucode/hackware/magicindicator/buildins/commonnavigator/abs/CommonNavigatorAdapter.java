// Stand-in for MagicIndicator's CommonNavigatorAdapter, not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Gives the navigator its title count, title views and (optional) indicator. */
public abstract class CommonNavigatorAdapter {
    /**
     * Unlike the library's adapter, this one has no data-set observers and no
     * notifyDataSetChanged.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
