/*
 * Hosts the home screen: a bottom navigation bar with three tabs bound to a view pager whose pages
 * come from HomePagerAdapter. Selecting a tab switches the pager without animation, clears the
 * third tab's badge when that tab is chosen and logs a per-tab event. The fragment listens on the
 * EventBus from onCreate to onDestroy and receives jump-to-first-tab events and purchase responses
 * in between. On resume, while visible, it sends the user's level to every analytics tracker.
 */
package app.splash.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;
import com.calvofen.colorpuzzle.widget.tmbottomnavigation.BottomNavigation;
import com.calvofen.colorpuzzle.widget.tmbottomnavigation.BottomNavigationViewPager;
import com.calvofen.colorpuzzle.widget.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.fragment.BaseMultiFragment;
import app.game.analytics.AnalyticsHub;
import app.game.analytics.AnalyticsTracker;
import app.game.analytics.JumpGalleryTabEvent;
import app.game.collection.HomePagerAdapter;
import app.widget.tabs.TabItem;
import app.util.GameUtils;

public class TabsFragment extends BaseMultiFragment implements View.OnClickListener {

    /**
     * Rebuilt in each onCreateView, then appended to the navigation bar's own item list.
     */
    public final ArrayList<TabItem> tabItems = new ArrayList<>();

    public BottomNavigation bottomNavigation;
    public BottomNavigationViewPager viewPager;

    public HomePagerAdapter pagerAdapter;


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made not focusable only while the fullscreen, hidden-navigation and
        // sticky-immersive flags are applied, and is made focusable again right after.
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(visibility);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GameUtils.log("BaseMultiFragment  onCreateView " + this.getClass().getSimpleName() + " " + this.hashCode());
        View v = inflater.inflate(R.layout.c9, container, false);
        try {
            bottomNavigation = v.findViewById(R.id.fx);
            viewPager = v.findViewById(R.id.a49);
            // A limit of 3 keeps every page of the three tabs alive once created.
            viewPager.setOffscreenPageLimit(3);

            TabItem item1 = new TabItem(R.string.home_tab_gallery, R.drawable.lm, R.color.wc);
            TabItem item2 = new TabItem(R.string.home_tab_collections, R.drawable.lk, R.color.wc);
            TabItem item3 = new TabItem(R.string.home_tab_my_puzzles, R.drawable.ll, R.color.wc);
            // Cleared first so that a recreated view does not add the three tabs twice to this
            // list.
            tabItems.clear();
            tabItems.add(item1);
            tabItems.add(item2);
            tabItems.add(item3);

            // Only warns and never blocks. With 3 tabs, it checks whether the bar's existing items
            // plus 3 go over 5. If the bar already held 3 items, 6 > 5 logs the warning, and all
            // six are still added below.
            if (tabItems.size() <= 5) {
                int size = bottomNavigation.items.size();
                if (tabItems.size() + size > 5) {
                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                }
            } else {
                Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
            }
            bottomNavigation.items.addAll(tabItems);
            bottomNavigation.createItems();
            bottomNavigation.setColored(false);
            bottomNavigation.setForceTint(false);
            bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
            bottomNavigation.setTranslucentNavigationEnabled(true);
            bottomNavigation.setBehaviorTranslationEnabled(false);
            bottomNavigation.setOnTabSelectedListener(new BottomNavigation.OnTabSelectedListener() {
                @Override
                public boolean onTabSelected(int position, boolean wasSelected) {
                    // Passing false switches the page without a smooth-scroll animation.
                    viewPager.setCurrentItem(position, false);
                    if(position==2){
                        // reset the notification badge of the third tab
                        if (2 > bottomNavigation.items.size() - 1) {
                            throw new IndexOutOfBoundsException(String.format(Locale.US,
                                    "The position (%d) is out of bounds of the items (%d elements)", 2,
                                    bottomNavigation.items.size()));
                        }
                        AHNotification notification = new AHNotification();
                        notification.text = "";
                        notification.textColor = 0;
                        notification.backgroundColor = 0;
                        // List.set replaces an existing element, so notifications must already
                        // hold an entry at index 2.
                        bottomNavigation.notifications.set(2, notification);
                        bottomNavigation.updateNotifications(false, 2);
                    }
                    switch (position) {
                        case 0:
                            GameUtils.logEvent("tab_gallery");
                            break;
                        case 1:
                            GameUtils.logEvent("tab_collections");
                            break;
                        case 2:
                            GameUtils.logEvent("tab_mypuzzle");
                            break;
                    }
                    return true;
                }
            });

            viewPager.setOffscreenPageLimit(3);
            // Uses the activity's fragment manager, not this fragment's child manager, so the page
            // fragments are owned by the activity.
            pagerAdapter = new HomePagerAdapter(getActivity().getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Logged once at creation, in addition to each later selection of tab 0.
            GameUtils.logEvent("tab_gallery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. It needs onCreateView
     * to have set bottomNavigation, while registration already happens in onCreate.
     */
    @Subscribe
    public void onJumpGalleryTabEvent(JumpGalleryTabEvent ev) {
        bottomNavigation.setCurrentItem(0);
    }

    /**
     * Delivered on the main thread. A null response returns at once, and only response code 4 is
     * examined further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity response) {
        if (response == null) {
            return;
        }
        GameUtils.log("SubScribeDialog onPurchaseResponse:" + response.getCode());
        if (response.getCode() == 4) {
            // Code-4 responses must carry a PurchaseItem as params, or the cast throws. The
            // purchase must list at least one SKU for get(0).
            PurchaseItem object = (PurchaseItem) response.getParams();
            Purchase mGoodId = object.getPurchase();
            String sku = mGoodId.getSkus().get(0);
            int state = object.getState();
            if (state == 0) {
                int purchaseState = mGoodId.getPurchaseState();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden or has no view, so nothing is logged
        // then.
        if (isVisible()) {
            // Does the same as the hub's sendEventInfo, except that the log line leaves out the
            // info. For example, a user at level 12 sends app_maintab with info "12" to each
            // tracker: Firebase stores it under p1 and Flurry under info.
            AnalyticsHub hub = AnalyticsHub.instance;
            int level = GameUtils.getUserStats().getLevel();
            GameUtils.log("Analysis send event :app_maintab");
            for (AnalyticsTracker tracker : hub.trackers) {
                tracker.logEventInfo("app_maintab", String.valueOf(level));
            }
        }
    }
}
