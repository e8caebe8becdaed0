/*
 * Builds and runs the main gallery screen: a tabbed pager of puzzle lists, a two-slide banner, a
 * coin counter and the buttons for buying ad removal and a limited coin pack. Tab data is read
 * first from bundled JSON assets and rebuilt by setupGalleries whenever remote galleries, features
 * or themes arrive. Billing state flows in through onResume queries and PurchaseEntity events,
 * which fill removeAdProduct and coinSaleProduct and then switch those buttons on or off. EventBus
 * is registered in onViewCreated and unregistered in onDestroyView, so every subscriber here runs
 * only while the view exists. Coin and dialog state is kept in PrefsHelper keys shared with other
 * screens.
 */
package app.gallery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.GalleryBannerItem;
import com.calvofen.colorpuzzle.bean.GalleryBean;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import app.util.GameUtils;
import app.fragment.BaseMultiFragment;
import app.game.collection.GalleryPagerAdapter;
import app.net.BaseSubscriber;
import app.gallery.data.api.GalleryRepository;
import app.ui.base.BaseDialog;
import app.event.AppConfigChangeEvent;
import app.event.GalleryPageScrollTopEvent;
import app.event.GalleryUpdateEvent;
import app.event.ReloadDataEvent;
import app.event.ShowCoinSaleDialogEvent;
import app.game.analytics.ThemeHolder;
import app.game.listener.DataChangeListener;
import app.game.data.ColorPreferences;
import app.manager.SoundManager;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.CoinLimitedDialog;
import app.ui.dialog.DailyCoinDialog;
import app.ui.dialog.PurchaseDialog;
import app.ui.dialog.SettingsDialog;
import app.base.toast.ToastUtils;
import app.game.ads.manager.AdManager;
import ads.manager.ProductCatalog;
import ads.manager.BillingManager;
import app.game.prefs.PrefsHelper;
import app.game.core.tracking.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

public class GalleryFragment extends BaseMultiFragment implements View.OnClickListener {
    public GalleryBannerAdapter bannerAdapter;
    public Banner banner;
    public LinearLayout coinBar;
    public LottieAnimationView coinAnimation;
    public TextView coinText;
    public View rootView;
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public AppBarLayout appBar;
    /**
     * One PuzzleListFragment per tab, in tab order; cleared and refilled on each setupGalleries
     * call and handed to the pager adapter.
     */
    public List<BaseMultiFragment> pages = new ArrayList();
    /**
     * Up to eight shuffled unplayed items whose covers are preloaded with Glide; refilled on every
     * rebuild.
     */
    public List<CommonData> previewItems = new ArrayList();
    /**
     * Themes received through onSendThemesEvent. While it is empty, setupGalleries reads the
     * bundled themes asset for the Collection tab instead.
     */
    public List<Themes> themes = new ArrayList();
    /**
     * Base gallery list that every rebuild starts from. setupGalleries strips a leading All and
     * Collection entry from it in place.
     */
    public List<GalleryBean> localGalleries = new ArrayList();
    public List<GalleryBean> cachedGalleries = new ArrayList();
    /**
     * Feature galleries inserted right after the All tab. They come from the bundled asset first
     * and can be replaced by a remote fetch in onReloadDataEvent.
     */
    public List<GalleryBean> featureGalleries = new ArrayList();
    public DataChangeListener emptyListener = new DataChangeListener() {
        @Override
        public void onDataChanged() {
        }
    };
    /**
     * False until the first visibility callback, so the remove-ads offer is never shown on the
     * first one.
     */
    public boolean hasBeenVisible = false;
    public LottieAnimationView removeAdButton;
    public LottieAnimationView coinSaleButton;
    /**
     * Billing details for the "remove_ads" product; null until onResume or a code-2 purchase
     * response finds it. Its button and dialog stay hidden while it is null.
     */
    public ProductDetails removeAdProduct;
    /**
     * Billing details for "coin_5000_limited"; null until found. Its button and dialog stay hidden
     * while it is null.
     */
    public ProductDetails coinSaleProduct;
    public static final int NO_VALUE = 0;

    /**
     * Shows the remove-ads purchase dialog on a later return to this page, not the first. It is
     * shown at most once per install: the "showRemoveAdDialog" flag is set here and by the
     * remove-ads button click.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        // All five conditions must hold. Even a VIP user still sets hasBeenVisible, so the order
        // of visibility events matters but VIP status does not.
        if (hasBeenVisible && !GameUtils.isVip(getActivity()) && isVisible && removeAdProduct != null && !PrefsHelper.getBoolean(getActivity(), "showRemoveAdDialog", false)) {
            new PurchaseDialog(getActivity(), this.removeAdProduct).show();
            PrefsHelper.putBoolean(getActivity(), "showRemoveAdDialog", true);
        }
        hasBeenVisible = true;
    }

    /**
     * Synchronously reads the bundled feature and local gallery JSON with Gson. The feature list
     * must be read first because setupGalleries inserts featureGalleries into the tabs it builds
     * from the local list.
     */
    public final void loadGalleryConfigs() {
        String featureJson = GameUtils.readAsset(getActivity(), "bin/data/feature.json");
        Gson featureGson = new Gson();
        // A missing or empty asset keeps the current list. Only non-empty JSON replaces the
        // contents.
        if (featureJson != null && !featureJson.isEmpty()) {
            List<GalleryBean> features = featureGson.fromJson(featureJson, new TypeToken<List<GalleryBean>>() {
            }.getType());
            featureGalleries.clear();
            featureGalleries.addAll(features);
        }
        String localJson = GameUtils.readAsset(getActivity(), "bin/data/local.json");
        Gson localGson = new Gson();
        if (localJson != null && !localJson.isEmpty()) {
            List<GalleryBean> locals = localGson.fromJson(localJson, new TypeToken<List<GalleryBean>>() {
            }.getType());
            localGalleries.clear();
            localGalleries.addAll(locals);
            // Tabs are built only when the local asset has content. A feature file alone does not
            // trigger a rebuild.
            setupGalleries(localGalleries);
        }
    }

    /**
     * Rebuilds every tab page, the tab strip, the preview set and the banner from the given base
     * list plus featureGalleries and the theme data. It also republishes the result to
     * ColorPreferences.galleryList. It runs again each time new features, themes or galleries
     * arrive, so it resets the pager to the first tab each time.
     */
    public final void setupGalleries(List<GalleryBean> list) {
        // An empty list, or one that held only "All", leaves the tabs as they are. Both checks
        // read index 0 and mutate the caller's list, which is usually localGalleries.
        // Removing the leading "All" and then "Collection" entries keeps repeated calls from
        // stacking duplicate tabs.
        if (list.isEmpty()) {
            return;
        }
        GalleryBean oldAllTab = list.get(0);
        if (oldAllTab.name.equals("All")) {
            list.remove(oldAllTab);
        }
        if (list.isEmpty()) {
            return;
        }
        GalleryBean oldCollectionTab = list.get(0);
        if (oldCollectionTab.name.equals("Collection")) {
            list.remove(oldCollectionTab);
        }
        // Copies the list so the All, feature and Collection tabs added below do not go into the
        // caller's list.
        final ArrayList tabs = new ArrayList();
        tabs.addAll(list);
        GameUtils.log("galleryConfig initTableLayout " + tabs.size());
        GalleryBean allTab = new GalleryBean();
        allTab.name = "All";
        ArrayList otherItems = new ArrayList();
        ArrayList playedItems = new ArrayList();
        // The played set is keyed by PuzzleItem.index and compared with each item's getItemId().
        // Items found there go into playedItems, the rest into otherItems.
        List<PuzzleItem> puzzleItems = GameUtils.getPuzzleItems();
        ArrayList playedIds = new ArrayList();
        Iterator<PuzzleItem> it = puzzleItems.iterator();
        while (it.hasNext()) {
            playedIds.add(it.next().index);
        }
        Iterator tabIterator = tabs.iterator();
        while (tabIterator.hasNext()) {
            GalleryBean tab = (GalleryBean) tabIterator.next();
            // Each item is tagged with the name of the tab it came from before it is mixed into
            // the All tab.
            for (CommonData commonData : tab.datas) {
                commonData.setParentType(tab.name);
                if (playedIds.contains(commonData.getItemId())) {
                    playedItems.add(commonData);
                } else {
                    otherItems.add(commonData);
                }
            }
        }
        // Only unplayed items are shuffled. Played ones keep their source order and lead the All
        // tab: played [P1, P2] and others [A, B, C] give P1, P2 and then some order of A, B, C.
        Collections.shuffle(otherItems);
        ArrayList allItems = new ArrayList();
        allItems.addAll(playedItems);
        allItems.addAll(otherItems);
        allTab.datas = allItems;
        tabs.add(0, allTab);
        // Inserting each feature at index 1 places the feature tabs directly after All, each new
        // one ahead of the previous.
        for (GalleryBean feature : this.featureGalleries) {
            tabs.add(1, feature);
        }
        GalleryBean collectionTab = new GalleryBean();
        collectionTab.name = "Collection";
        // Remote themes, once received, take precedence. Otherwise the bundled themes.json feeds
        // the Collection tab, and each item gets its parent theme attached.
        if (this.themes.isEmpty()) {
            List<Themes> localThemes = JSON.parseArray(GameUtils.readAsset(getContext(), "bin/data/themes.json"), Themes.class);
            if (localThemes == null || localThemes.isEmpty()) {
                // With no theme data from either source the method ends here, before publishing
                // tabs, so the pager, indicator and banner keep their previous state.
                return;
            }
            for (Themes theme : localThemes) {
                List<CommonData> datas = theme.getDatas();
                for (CommonData data : datas) {
                    data.setParentThemes(theme);
                }
                collectionTab.datas.addAll(datas);
            }
            Collections.shuffle(collectionTab.datas);
            // "Collection" goes to index 2, or last when fewer tabs exist. With features [F1, F2]
            // the result is All, F2, Collection, F1.
            tabs.add(Math.min(2, tabs.size()), collectionTab);
        } else {
            // Same build as the asset branch but from themes delivered by onSendThemesEvent.
            for (Themes theme : this.themes) {
                List<CommonData> datas = theme.getDatas();
                for (CommonData data : datas) {
                    data.setParentThemes(theme);
                }
                collectionTab.datas.addAll(datas);
            }
            Collections.shuffle(collectionTab.datas);
            tabs.add(Math.min(2, tabs.size()), collectionTab);
        }
        // The shared static galleryList is replaced in full, and GalleryUpdateEvent then tells
        // subscribers the tab set has changed.
        ColorPreferences.galleryList.clear();
        ColorPreferences.galleryList.addAll(tabs);
        EventBus.getDefault().post(new GalleryUpdateEvent());
        this.pages.clear();
        if (tabs.size() == 0) {
            return;
        }
        int tabIndex = 0;
        while (tabIndex < tabs.size()) {
            ArrayList tabItems = new ArrayList();
            // Any item without a pictag gets "2" before it is handed to a page.
            for (int itemIndex = 0; itemIndex < ((GalleryBean) tabs.get(tabIndex)).datas.size(); itemIndex++) {
                CommonData item = ((GalleryBean) tabs.get(tabIndex)).datas.get(itemIndex);
                if (item.getPictag() == null) {
                    item.setPictag("2");
                }
                tabItems.add(item);
            }
            String name = ((GalleryBean) tabs.get(tabIndex)).name;
            int dataType = ((GalleryBean) tabs.get(tabIndex)).getDataType();
            ArrayList orderedItems = new ArrayList();
            Iterator itemIterator = tabItems.iterator();
            while (itemIterator.hasNext()) {
                CommonData item = (CommonData) itemIterator.next();
                // Items with tag 1 move to the front. Because each is inserted at index 0 they end
                // up in reverse order: A(tag 1), B, C(tag 1) becomes C, A, B.
                if (item.getTag() == 1) {
                    orderedItems.add(0, item);
                } else {
                    orderedItems.add(item);
                }
            }
            // group the items into rows of two
            ArrayList rows = new ArrayList();
            // The row count is the ceiling of size / 2. For 5 items that is 2 + 1 = 3 rows, [0,1],
            // [2,3] and [4], and the last row holds one item.
            for (int row = 0; row < (orderedItems.size() / 2) + (orderedItems.size() % 2); row++) {
                ArrayList rowItems = new ArrayList();
                rowItems.add((CommonData) orderedItems.get(row * 2));
                if (orderedItems.size() > (row * 2) + 1) {
                    rowItems.add((CommonData) orderedItems.get((row * 2) + 1));
                }
                rows.add(rowItems);
            }
            // Each page gets its rows, tab name and source type through arguments. The rows list
            // is put as Serializable, so its element types must be serializable.
            PuzzleListFragment pageFragment = new PuzzleListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", rows);
            bundle.putString("name", name);
            bundle.putInt("sourceType", dataType);
            pageFragment.setArguments(bundle);
            this.pages.add(pageFragment);
            tabIndex++;
        }
        // A new adapter replaces the old one on each rebuild, paired with the freshly built pages
        // list and tabs.
        this.viewPager.setAdapter(new GalleryPagerAdapter(getChildFragmentManager(), this.pages, tabs));
        // Each rebuild binds the indicator once, so it does not get every page event twice.
        this.viewPager.clearOnPageChangeListeners();
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(true);
        // The navigator reads the local tabs list captured by this closure, so titles always match
        // the pages passed to the adapter above.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (tabs == null) {
                    return 0;
                }
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied. The selected tab is marked only by the title
                // color and background set in onSelected.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.ch);
                final TextView textView = titleView.findViewById(R.id.title);
                textView.setText(((GalleryBean) tabs.get(index)).name);
                // Selection swaps the title between the selected color with its background
                // drawable and the plain color with no background. Partial swipe progress in
                // onEnter and onLeave is ignored.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(context.getResources().getColor(R.color.pt));
                        textView.setBackgroundResource(0);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(context.getResources().getColor(R.color.pu));
                        textView.setBackgroundResource(R.drawable.sk);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // Tapping a title jumps the pager to that tab. index is the captured position of
                // this title view.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        this.indicator.setNavigator(commonNavigator);
        // Binding after the listeners were cleared above keeps a single link between the pager and
        // the strip.
        ViewPagerHelper.bind(this.indicator, this.viewPager);
        this.viewPager.setCurrentItem(0);
        // Preview picks come only from unplayed items of the base and feature-free tabs gathered
        // earlier, not from Collection.
        ArrayList previewCandidates = new ArrayList();
        previewCandidates.addAll(otherItems);
        Collections.shuffle(previewCandidates);
        // More than 10 candidates gives exactly 8. Otherwise a third is taken, rounded down: 9
        // gives 3 and 2 gives 0, so small lists may preload nothing.
        int previewCount = previewCandidates.size() > 10 ? 8 : previewCandidates.size() / 3;
        this.previewItems.clear();
        this.previewItems.addAll(previewCandidates.subList(0, previewCount));
        for (CommonData item : this.previewItems) {
            // Glide preload only warms the image cache for each cover URL, built from the item id
            // and its stored cover version.
            Glide.with(getContext()).load(RequestClient.getCover(item.getItemId(), ColorPreferences.getCoverVersion(item.getItemId()))).preload();
        }
        // The banner adapter is recreated on each rebuild and starts empty. Its two fixed slides
        // are set in the block below.
        this.bannerAdapter = new GalleryBannerAdapter(new ArrayList());
        this.banner.setAdapter(this.bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext())).setIndicatorSelectedColor(Color.parseColor("#00C2E4")).setIndicatorNormalColorRes(R.color.wg).setOnBannerListener(new GalleryBannerClickListener(this));
        synchronized (this) {
            ArrayList bannerItems = new ArrayList();
            // The two slides differ by type 0 and 1, which GalleryBannerAdapter.onBindView uses to
            // choose which child view to show.
            bannerItems.add(new GalleryBannerItem("0", 0, "", null, "1"));
            bannerItems.add(new GalleryBannerItem("1", 1, "", null, "1"));
            this.bannerAdapter.setDatas(bannerItems);
            this.bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-evaluates the banner, coin bar and purchase buttons after a config or billing change. The
     * work goes through runOnUiThread because this subscriber runs on the posting thread.
     */
    @Subscribe
    public void onAppConfigChangeEvent(AppConfigChangeEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ProductCatalog.getInstance().isPremiumAvailable()) {
                    GalleryFragment.this.banner.setVisibility(View.GONE);
                    GalleryFragment.this.coinBar.setVisibility(View.GONE);
                    GalleryFragment.this.removeAdButton.setVisibility(View.GONE);
                    GalleryFragment.this.coinSaleButton.setVisibility(View.GONE);
                    return;
                }
                GalleryFragment.this.banner.setVisibility(View.VISIBLE);
                GalleryFragment.this.coinBar.setVisibility(View.VISIBLE);
                if (!GameUtils.isVip(GalleryFragment.this.getActivity()) && GalleryFragment.this.removeAdProduct != null) {
                    GalleryFragment.this.removeAdButton.setVisibility(View.VISIBLE);
                }
                // The coin-sale button needs a product, no block and the "show_coin_sale_dialog"
                // flag to be false. The flag defaults to true and is only cleared by
                // onShowCoinSaleDialogEvent, so the button stays hidden until that event has run.
                if (GalleryFragment.this.coinSaleProduct == null || GameUtils.isCoinSaleBlocked(GalleryFragment.this.getActivity()) || PrefsHelper.getBoolean(GalleryFragment.this.getActivity(), "show_coin_sale_dialog", true)) {
                    return;
                }
                GalleryFragment.this.coinSaleButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settings) {
            new SettingsDialog(getActivity()).show();
        }
    }

    /**
     * Refreshes the coin label. Among other sources, this event is posted by the coin animation's
     * end listener once a reward animation finishes.
     */
    @Subscribe
    public void onCoinUpdateEvent(CoinUpdateEvent coinUpdateEvent) {
        this.coinText.setText(GameUtils.getCoinText());
    }

    /**
     * Looks up views, sets initial button visibility and starts loading the data. Bundled tabs are
     * built synchronously before the remote gallery and feature requests are subscribed, so a
     * first set of tabs appears without waiting for the network.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.c6, viewGroup, false);
        this.rootView = view;
        this.coinAnimation = view.findViewById(R.id.hi);
        // When the reward animation ends it hides itself and posts CoinUpdateEvent, so the label
        // updates only after the animation plays.
        this.coinAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                GalleryFragment.this.coinAnimation.setVisibility(View.GONE);
                EventBus.getDefault().post(new CoinUpdateEvent());
            }
        });
        this.coinText = view.findViewById(R.id.a2u);
        this.coinText.setText(GameUtils.getCoinText());
        this.coinBar = view.findViewById(R.id.q8);
        this.banner = view.findViewById(R.id.mb);
        this.viewPager = view.findViewById(R.id.qq);
        this.indicator = view.findViewById(R.id.rf);
        this.appBar = view.findViewById(R.id.eh);
        this.removeAdButton = view.findViewById(R.id.pk);
        this.coinSaleButton = view.findViewById(R.id.pa);
        view.findViewById(R.id.settings).setOnClickListener(this);
        // When premium is unavailable the banner, coin bar and both purchase buttons start hidden.
        // onAppConfigChangeEvent can later show them again.
        if (!ProductCatalog.getInstance().isPremiumAvailable()) {
            this.banner.setVisibility(View.GONE);
            this.coinBar.setVisibility(View.GONE);
            this.removeAdButton.setVisibility(View.GONE);
            this.coinSaleButton.setVisibility(View.GONE);
        }
        // The remove-ads button is hidden for VIP users and whenever no product details are known
        // yet, which is the usual case on first creation.
        if (GameUtils.isVip(getActivity())) {
            this.removeAdButton.setVisibility(View.GONE);
        } else if (this.removeAdProduct == null) {
            this.removeAdButton.setVisibility(View.GONE);
        }
        if (GameUtils.isCoinSaleBlocked(getActivity())) {
            this.coinSaleButton.setVisibility(View.GONE);
        }
        // These clicks do nothing while their product details are still null.
        this.coinSaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GalleryFragment.this.coinSaleProduct != null) {
                    new CoinLimitedDialog(GalleryFragment.this.getActivity(), GalleryFragment.this.coinSaleProduct).show();
                }
            }
        });
        // Clicking also sets "showRemoveAdDialog", so the automatic offer in onVisibleChanged will
        // not appear afterwards.
        this.removeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GalleryFragment.this.removeAdProduct != null) {
                    new PurchaseDialog(GalleryFragment.this.getActivity(), GalleryFragment.this.removeAdProduct).show();
                    PrefsHelper.putBoolean(GalleryFragment.this.getActivity(), "showRemoveAdDialog", true);
                }
            }
        });
        AppBarLayout appBarLayout = this.appBar;
        // Fades the coin bar as the app bar collapses: alpha = 1 - |offset| / (0.7 * height). With
        // height 300 and offset -105 this gives 1 - 105/210 = 0.5. Below 0.7 alpha the bar stops
        // taking clicks, so a mostly faded bar cannot be tapped.
        AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                GameUtils.log("onOffsetChanged:" + verticalOffset + "    " + appBarLayout.getHeight());
                GalleryFragment.this.coinBar.setAlpha(1.0f - (((float) Math.abs(verticalOffset)) / (((float) appBarLayout.getHeight()) * 0.7f)));
                if (GalleryFragment.this.coinBar.getAlpha() > 0.7d) {
                    GalleryFragment.this.coinBar.setClickable(true);
                } else {
                    GalleryFragment.this.coinBar.setClickable(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        Log.d("log", "galleryConfig");
        loadGalleryConfigs();
        io.reactivex.Observable<List<GalleryBean>> galleryObservable = GalleryRepository.getGalleries();
        Scheduler ioScheduler = Schedulers.io();
        // Both requests run on the io scheduler and deliver on the main thread, so their
        // subscribers can rebuild views directly.
        galleryObservable.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new GalleryPageSubscriber(this));
        GalleryRepository.getFeatures().subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new GalleryFeatureSubscriber(this));
        // One of two native ad layouts is preloaded, chosen by PackageUtils.isRussia.
        if (PackageUtils.isRussia) {
            AdManager.preloadNative(getActivity(), android.coloring.tm.monetize.R.layout.yandex_browser_ad_unified, true, null);
        } else {
            AdManager.preloadNative(getActivity(), android.coloring.tm.monetize.R.layout.browser_ad_unified, true, null);
        }
        // Opens the coin dialog with argument 0 after logging the click event.
        this.coinBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameUtils.logEvent("gallery_coin_click");
                GalleryFragment galleryFragment = GalleryFragment.this;
                FragmentActivity activity = galleryFragment.getActivity();
                galleryFragment.getString(R.string.get_coin_message);
                new CoinDialog(activity, 0).show();
            }
        });
        // A start time of 0 means none was stored. Once more than 48 hours have passed since a
        // stored time, "is_get_coin_5000" is set to true. Nothing in this method clears it.
        long j2 = PrefsHelper.getLong(getActivity(), "coin_start_time", 0L);
        if (j2 != 0) {
            // 48 hours after the start time
            if (172800000 - (System.currentTimeMillis() - j2) < 0) {
                PrefsHelper.putBoolean(getActivity(), "is_get_coin_5000", true);
            }
        }
        return view;
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so view-touching
     * subscribers stop when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Setting the top-and-bottom offset to 0 on the app bar behavior moves the app bar back to its
     * expanded position. Any other behavior type is left alone.
     */
    @Subscribe
    public void onGalleryPageScrollTop(GalleryPageScrollTopEvent event) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.appBar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
    }

    /**
     * Handles three billing codes, all on the main thread: 7 carries subscription details, 4
     * carries one purchase result and 2 carries in-app product details. Any other code, including
     * the PurchaseEntity(0) posted from onResume, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity == null) {
            return;
        }
        GameUtils.log("SubScribeDialog onPurchaseResponse:" + purchaseEntity.getCode());
        int code = purchaseEntity.getCode();
        if (code != 2) {
            if (code != 4) {
                if (code != 7) {
                    return;
                }
                // Code 7 stores the subscription list in ProductCatalog, re-evaluates both buttons
                // and posts AppConfigChangeEvent so banner and coin bar visibility is recomputed
                // as well.
                ProductCatalog.getInstance().subscriptionDetails = (List) purchaseEntity.getParams();
                if (this.removeAdProduct != null && !GameUtils.isVip(getActivity())) {
                    this.removeAdButton.setVisibility(0);
                } else {
                    this.removeAdButton.setVisibility(8);
                }
                if (this.coinSaleProduct != null && !GameUtils.isCoinSaleBlocked(getActivity()) && !PrefsHelper.getBoolean(getActivity(), "show_coin_sale_dialog", true)) {
                    this.coinSaleButton.setVisibility(0);
                } else {
                    this.coinSaleButton.setVisibility(8);
                }
                EventBus.getDefault().post(new AppConfigChangeEvent());
                return;
            }
            // Code 4 checks only the first SKU of the purchase. The update runs only when the
            // item's state is 0 and the billing purchase state is 1, which the Play Billing
            // library uses for a completed purchase.
            PurchaseItem purchaseItem = (PurchaseItem) purchaseEntity.getParams();
            Purchase purchase = purchaseItem.getPurchase();
            String str = purchase.getSkus().get(0);
            if (purchaseItem.getState() != 0 || purchase.getPurchaseState() != 1) {
                return;
            }
            // A completed ad-removal purchase shows the success toast, hides the button and stores
            // "k:srd:pre" as true, the same flag the in-app query in onResume writes.
            if (str.equals("remove_ads")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.buy_success);
                        GalleryFragment.this.removeAdButton.setVisibility(8);
                        PrefsHelper.putBoolean(GalleryFragment.this.getContext(), "k:srd:pre", true);
                    }
                });
            }
            if (str.equals("coin_5000_limited")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GalleryFragment.this.coinSaleButton.setVisibility(8);
                    }
                });
                return;
            }
            return;
        }
        // Code 2 stores the in-app details and then looks up both products. AppConfigChangeEvent
        // is posted before the lookups, but its handler reads the fields later on the UI thread.
        ProductCatalog.getInstance().inappDetails = (List) purchaseEntity.getParams();
        EventBus.getDefault().post(new AppConfigChangeEvent());
        this.removeAdProduct = ProductCatalog.getInstance().findInappDetails("remove_ads");
        this.coinSaleProduct = ProductCatalog.getInstance().findInappDetails("coin_5000_limited");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GalleryFragment.this.removeAdProduct != null && !GameUtils.isVip(GalleryFragment.this.getActivity())) {
                    GalleryFragment.this.removeAdButton.setVisibility(0);
                } else {
                    GalleryFragment.this.removeAdButton.setVisibility(8);
                }
                if (GalleryFragment.this.coinSaleProduct != null && !GameUtils.isCoinSaleBlocked(GalleryFragment.this.getActivity()) && !PrefsHelper.getBoolean(GalleryFragment.this.getActivity(), "show_coin_sale_dialog", true)) {
                    GalleryFragment.this.coinSaleButton.setVisibility(0);
                } else {
                    GalleryFragment.this.coinSaleButton.setVisibility(8);
                }
            }
        });
    }

    /**
     * Retries feature loading only while no features are held. On failure the bundled assets are
     * re-read; on success the remote features are marked with data type 1 and the tabs are rebuilt
     * from localGalleries.
     */
    @Subscribe
    public void onReloadDataEvent(ReloadDataEvent event) {
        if (this.featureGalleries.isEmpty()) {
            GalleryRepository.getFeatures().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                @Override
                public void onCustomError(Throwable th) {
                    Log.d("log", "galleryConfig  onCustomError");
                    GalleryFragment.this.loadGalleryConfigs();
                }

                @Override
                public void onCustomNext(Object result) {
                    List list = (List) result;
                    Log.d("log", "galleryConfig onCustomNext " + list.size());
                    GalleryFragment.this.featureGalleries.clear();
                    GalleryFragment.this.featureGalleries.addAll(list);
                    Iterator it = GalleryFragment.this.featureGalleries.iterator();
                    while (it.hasNext()) {
                        ((GalleryBean) it.next()).setDataType(1);
                    }
                    GalleryFragment.this.setupGalleries(GalleryFragment.this.localGalleries);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * On each resume, requests any missing billing details, re-evaluates both purchase buttons,
     * queries owned in-app items and subscriptions, and offers the daily coin reward at most once
     * per calendar day.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Subscription details are requested only when absent. The result returns as a code-7
        // PurchaseEntity.
        List<ProductDetails> list = ProductCatalog.getInstance().subscriptionDetails;
        if (list == null || list.size() == 0) {
            BillingManager.getInstance().querySubscriptionDetails(ProductCatalog.getSubscriptionParams());
        }
        // Cached in-app details are used at once. Otherwise they are requested, and the buttons
        // update when the code-2 response arrives.
        List<ProductDetails> list2 = ProductCatalog.getInstance().inappDetails;
        if (list2 != null && list2.size() != 0) {
            this.removeAdProduct = ProductCatalog.getInstance().findInappDetails("remove_ads");
            this.coinSaleProduct = ProductCatalog.getInstance().findInappDetails("coin_5000_limited");
        } else {
            BillingManager.getInstance().queryInappDetails(ProductCatalog.getAllProductIds());
        }
        if (this.removeAdProduct != null && !GameUtils.isVip(getActivity())) {
            this.removeAdButton.setVisibility(View.VISIBLE);
        } else {
            this.removeAdButton.setVisibility(View.GONE);
        }
        if (this.coinSaleProduct != null && !GameUtils.isCoinSaleBlocked(getActivity()) && !PrefsHelper.getBoolean(getActivity(), "show_coin_sale_dialog", true)) {
            this.coinSaleButton.setVisibility(View.VISIBLE);
        } else {
            this.coinSaleButton.setVisibility(View.GONE);
        }
        // The in-app ownership query, typed "inapp", sets "k:srd:pre" from whether an
        // acknowledged, purchased "remove_ads" item exists and shows or hides the remove-ads
        // button to match.
        BillingManager.getInstance().queryPurchases(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list3) {
                GameUtils.log(" onQueryPurchasesResponse " + list3.size());
                billingResult.getResponseCode();
                // With no owned items the flag is reset to false, and the buttons follow the
                // premium and product checks instead.
                if (list3.isEmpty()) {
                    if (!ProductCatalog.getInstance().isPremiumAvailable()) {
                        GalleryFragment.this.removeAdButton.setVisibility(8);
                        GalleryFragment.this.coinSaleButton.setVisibility(8);
                    } else {
                        if (!GameUtils.isVip(GalleryFragment.this.getActivity()) && GalleryFragment.this.removeAdProduct != null) {
                            GalleryFragment.this.removeAdButton.setVisibility(0);
                        }
                        if (GalleryFragment.this.coinSaleProduct != null && !GameUtils.isCoinSaleBlocked(GalleryFragment.this.getActivity()) && !PrefsHelper.getBoolean(GalleryFragment.this.getActivity(), "show_coin_sale_dialog", true)) {
                            GalleryFragment.this.coinSaleButton.setVisibility(0);
                        }
                    }
                    PrefsHelper.putBoolean(GalleryFragment.this.getActivity(), "k:srd:pre", false);
                } else {
                    // Only acknowledged purchases in state 1 count. z becomes true if any of them
                    // includes "remove_ads".
                    boolean z = false;
                    for (Purchase purchase : list3) {
                        GameUtils.log("onQueryPurchasesResponse item.getPurchaseState()\uff1a" + purchase.getProducts() + " " + purchase.getPurchaseState());
                        if (purchase.isAcknowledged() && purchase.getPurchaseState() == 1) {
                            if (purchase.getProducts().contains("remove_ads")) {
                                z = true;
                            } else if (!purchase.getProducts().contains("vip") && !purchase.getProducts().contains("monthly_subscription") && !purchase.getProducts().contains("weekly_subscription")) {
                                purchase.getProducts().contains("yearly_subscription");
                            }
                        }
                    }
                    if (z) {
                        PrefsHelper.putBoolean(GalleryFragment.this.getContext(), "k:srd:pre", true);
                        GalleryFragment.this.removeAdButton.setVisibility(8);
                    } else {
                        PrefsHelper.putBoolean(GalleryFragment.this.getContext(), "k:srd:pre", false);
                        GalleryFragment.this.removeAdButton.setVisibility(0);
                    }
                }
                EventBus.getDefault().post(new PurchaseEntity(0));
            }
        }, "inapp");
        // The subscription query, typed "subs", sets VIP status. An empty result, or one with no
        // qualifying purchase, clears it.
        BillingManager.getInstance().queryPurchases(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list3) {
                GameUtils.log(" onQueryPurchasesResponse " + list3.size());
                billingResult.getResponseCode();
                if (list3.isEmpty()) {
                    GameUtils.setNotVip(GalleryFragment.this.getContext());
                } else {
                    boolean z = false;
                    for (Purchase purchase : list3) {
                        // A purchase qualifies only when it is acknowledged, in state 1, does not
                        // include "remove_ads" and includes one of the four subscription ids.
                        if (purchase.isAcknowledged() && purchase.getPurchaseState() == 1 && !purchase.getProducts().contains("remove_ads") && (purchase.getProducts().contains("vip") || purchase.getProducts().contains("monthly_subscription") || purchase.getProducts().contains("weekly_subscription") || purchase.getProducts().contains("yearly_subscription"))) {
                            z = true;
                        }
                    }
                    if (z) {
                        GameUtils.setVip(GalleryFragment.this.getContext());
                    } else {
                        GameUtils.setNotVip(GalleryFragment.this.getContext());
                    }
                }
                // After VIP status is written, UINotifyEvent(3) is posted so other screens can
                // refresh.
                EventTracker.getInstance().record(1);
                EventBus.getDefault().post(new UINotifyEvent(3));
                EventBus.getDefault().post(new PurchaseEntity(0));
            }
        }, "subs");
        // The stored day string is compared with today's date in yyyy-MM-dd form. Any mismatch,
        // including no stored value, shows the reward dialog.
        String lastDailyCoinDay = PrefsHelper.getString(getActivity(), "daily_coin_time");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String today;
        if (timeInMillis == 0L) {
            // placeholder text used when there is no time value
            today = "    \u6682\u65e0    ";
        } else {
            today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeInMillis));
        }
        if (!today.equals(lastDailyCoinDay)) {
            // VIP users get the VIP daily amount from AppConfig; everyone else gets the normal
            // amount. The value is fixed here for the callback.
            final int dailyCoins = GameUtils.isVip(getActivity()) ? AppConfig.getIns().getDaily_coins_vip() : AppConfig.getIns().getDaily_coins();
            DailyCoinDialog dailyCoinDialog = new DailyCoinDialog(getActivity(), getActivity().getString(R.string.daily_coin_title), getActivity().getString(R.string.daily_coin_message, dailyCoins));
            dailyCoinDialog.rewardListener = new BaseDialog.CancelCallback() {
                @Override
                public void onResult(int code, String detail) {
                    // Result code 2 doubles the reward, so 50 daily coins become 100. Any other
                    // code grants the base amount. Both paths play the coin animation and sound,
                    // and the animation's end then refreshes the label.
                    if (code == 2) {
                        GameUtils.logEvent("daily_reward_doubleclaimed");
                        GameUtils.addCoins(dailyCoins * 2);
                    } else {
                        GameUtils.logEvent("daily_reward_claimed");
                        GameUtils.addCoins(dailyCoins);
                    }
                    coinAnimation.setVisibility(View.VISIBLE);
                    coinAnimation.playAnimation();
                    SoundManager.getInstance().playSound(getContext(), R.raw.h);
                }
            };
            dailyCoinDialog.show();
            GameUtils.logEvent("app_daily_reward");
            // The day is saved as soon as the dialog is shown, so later resumes on the same day
            // skip it whatever the user does in the dialog.
            PrefsHelper.putString(getActivity(), "daily_coin_time", today);
        }
    }

    /**
     * Stores the delivered themes and rebuilds, so the Collection tab switches from the bundled
     * asset to these themes.
     */
    @Subscribe
    public void onSendThemesEvent(ThemeHolder themeHolder) {
        this.themes.clear();
        this.themes.addAll(themeHolder.themes);
        setupGalleries(this.localGalleries);
    }

    /**
     * Clears "show_coin_sale_dialog", which later visibility checks require before showing the
     * coin-sale button, and opens the limited coin dialog. It does nothing without product details
     * or when the sale is blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCoinSaleDialogEvent(ShowCoinSaleDialogEvent event) {
        if (this.coinSaleProduct != null && !GameUtils.isCoinSaleBlocked(getActivity())) {
            PrefsHelper.putBoolean(getActivity(), "show_coin_sale_dialog", false);
            new CoinLimitedDialog(getActivity(), this.coinSaleProduct).show();
        }
    }

    /**
     * Registration happens after onCreateView has assigned every view field, so no subscriber can
     * run against null views.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
    }

    /**
     * Adapter for the two banner slides. Both use the same layout, and the item's type decides
     * which of its two child views is visible.
     */
    public class GalleryBannerAdapter extends BannerAdapter<GalleryBannerItem, GalleryBannerAdapter.BannerViewHolder> {
        public GalleryBannerAdapter(final List<GalleryBannerItem> list) {
            super(list);
        }

        /**
         * The view type depends only on the position, 0 for the first and 1 for the rest. It is
         * separate from the item's own type field, which onBindView uses.
         */
        @Override
        public int getItemViewType(int position) {
            GameUtils.log("getItemViewType position:" + position);
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        /**
         * Type 0 shows the first child view and hides the second; any other type does the reverse.
         * Both visibilities are set on every bind, which matters because holders are reused.
         */
        @Override
        public void onBindView(BannerViewHolder bannerViewHolder, GalleryBannerItem itemData, int position, int size) {
            if (itemData.type == 0) {
                bannerViewHolder.itemView.findViewById(R.id.fh).setVisibility(View.VISIBLE);
                bannerViewHolder.itemView.findViewById(R.id.qa).setVisibility(View.GONE);
                return;
            }
            bannerViewHolder.itemView.findViewById(R.id.fh).setVisibility(View.GONE);
            bannerViewHolder.itemView.findViewById(R.id.qa).setVisibility(View.VISIBLE);
        }

        /**
         * Every holder inflates the same layout, whatever the view type, so onBindView alone
         * chooses what is shown.
         */
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.al, viewGroup, false));
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(View view) {
                super(view);
            }
        }
    }
}
