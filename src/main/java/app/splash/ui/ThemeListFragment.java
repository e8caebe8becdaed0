/*
 * Lists the available themes in a grid with filter tabs and a coin balance header. The bundled
 * themes from bin/data/themes.json are shown first and replaced by the server list on success; an
 * error or an empty server result reloads the bundled list. Every list passes through
 * refreshThemes, which drops premium themes when premium is not available. It stores the result in
 * allThemes and has FilterCheckListener reapply the checked tab. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy.
 */
package app.splash.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.Themes;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import java.util.ArrayList;
import java.util.List;

import ads.manager.ProductCatalog;
import app.fragment.BaseMultiFragment;
import app.game.collection.ThemeAdapter;
import app.event.AppConfigChangeEvent;
import app.event.PuzzleItemUpdateEvent;
import app.event.ReloadDataEvent;
import app.game.analytics.ThemeHolder;
import app.net.BaseSubscriber;
import app.gallery.data.api.GalleryRepository;
import app.common.display.DensityUtils;
import app.util.GameUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThemeListFragment extends BaseMultiFragment {

    public static final int DEFAULT_INDEX = 0;

    public ThemeAdapter themeAdapter;
    public NestedRadioGroup filterGroup;
    public NestedRadioLayout allLayout;
    public NestedRadioLayout vipLayout;
    public TextView firstLabel;
    public TextView secondLabel;
    public LottieAnimationView animationView;
    public TextView hintView;

    /**
     * The list after the premium filter and the source for every tab filter. onReloadDataEvent
     * uses it being empty to decide on a new load.
     */
    public List<Themes> allThemes = new ArrayList<>();
    /**
     * The last unfiltered list loaded, local or server. A config change filters it again without a
     * new request.
     */
    public List<Themes> cachedThemes = new ArrayList<>();
    public RecyclerView recyclerView;
    public WebView webView;
    public TextView coinView;

    /**
     * Type 1 keeps fee 2 only. Type 2 keeps fees other than 0 and 2. Any other type keeps all.
     * Example: fees [0, 2, 1] give [2] for type 1, [1] for type 2, and all three otherwise. The
     * adapter is touched only once it exists.
     */
    public static void applyFilter(ThemeListFragment fragment, int type) {
        List<Themes> temp = new ArrayList<>();
        switch (type) {
            case 1:
                for (Themes theme : fragment.allThemes) {
                    if (theme.getFee() == 2) temp.add(theme);
                }
                break;
            case 2:
                for (Themes theme : fragment.allThemes) {
                    if (theme.getFee() == 2 || theme.getFee() == 0) continue;
                    temp.add(theme);
                }
                break;
            default:
                temp.addAll(fragment.allThemes);
                break;
        }
        if (fragment.themeAdapter != null) {
            fragment.themeAdapter.items.clear();
            fragment.themeAdapter.items.addAll(temp);
            fragment.themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible && vipLayout != null) {
            if (!ProductCatalog.getInstance().isPremiumAvailable()) {
                vipLayout.setVisibility(View.GONE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty source, or an empty result after filtering, returns early and leaves
     * allThemes and the grid unchanged.
     */
    public final void refreshThemes(List<Themes> source) {
        List<Themes> filtered = new ArrayList<>();
        if (source == null || source.isEmpty()) return;

        // Without premium, only fees 0 and 2 pass, so fees [0, 1, 2] become [0, 2]. With premium,
        // all themes pass.
        boolean premium = ProductCatalog.getInstance().isPremiumAvailable();
        if (!premium) {
            for (Themes theme : source) {
                if (theme.getFee() == 0 || theme.getFee() == 2) {
                    filtered.add(theme);
                }
            }
        } else {
            filtered.addAll(source);
        }
        if (filtered.isEmpty()) return;
        // The ThemeHolder is posted before allThemes changes. A successful server load posts it
        // twice: once for the local list and once for the server list.
        EventBus.getDefault().post(new ThemeHolder(filtered));
        allThemes.clear();
        allThemes.addAll(filtered);
        // themeAdapter is null before onCreateView; a refresh in that window only fills allThemes.
        if (themeAdapter != null) {
            // The grid shows the new list through the filter that is checked.
            new FilterCheckListener(this).onCheckedChanged(filterGroup, filterGroup.getCheckedRadioLayoutId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ca, container, false);
        filterGroup = view.findViewById(R.id.wl);
        allLayout = view.findViewById(R.id.ww);
        NestedRadioLayout coinLayout = view.findViewById(R.id.wx);
        vipLayout = view.findViewById(R.id.wy);
        firstLabel = view.findViewById(R.id.a2n);
        secondLabel = view.findViewById(R.id.a2q);
        hintView = view.findViewById(R.id.a3c);

        filterGroup.setOnCheckedChangeListener(new FilterCheckListener(this));
        allLayout.setChecked(true);

        animationView = view.findViewById(R.id.hi);
        animationView.addAnimatorListener(new AnimationListener(this));

        webView = view.findViewById(R.id.rb);

        recyclerView = view.findViewById(R.id.m2);
        // Tablets get 3 columns and phones get 2. The margin adds an extra 14dp to the detail
        // screen's formula.
        int spanCount = GameUtils.isTablet(getActivity()) ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        int totalMargin = DensityUtils.dpToPx(getContext(), 6.0F) + DensityUtils.dpToPx(getContext(), 10.0F) * spanCount + DensityUtils.dpToPx(getContext(), 14.0F);
        // Example: with 2 columns and 6, 10 and 14dp as 18, 30 and 42 px, totalMargin is 18 + 60 +
        // 42 = 120. On a 1080 px screen each cell is (1080 - 120) / 2 = 480 px.
        int cell = (GameUtils.getScreenWidth(getActivity()) - totalMargin) / spanCount;
        themeAdapter = new ThemeAdapter(getActivity(), cell, R.layout.h6);
        themeAdapter.setHasStableIds(true);
        recyclerView.setAdapter(themeAdapter);

        // Called after the adapter and filter group exist, so the first local refresh fills the
        // grid at once.
        loadThemesFromNetwork();
        coinView = view.findViewById(R.id.a2u);
        coinView.setText(GameUtils.getCoinText());
        view.findViewById(R.id.q8).setOnClickListener(new HeaderClickListener(this));
        return view;
    }

    // Shows the bundled themes first, then replaces them with the server list when it arrives.
    public void loadThemesFromNetwork() {
        // The local list is applied right away. The server result replaces it later on the main
        // thread.
        loadLocalThemes();
        // The request runs on the io scheduler and results arrive on the main thread, so
        // refreshThemes touches views on the UI thread.
        GalleryRepository.getThemes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public void onCustomError(Throwable e) {
                // A failed request falls back to the bundled list, which is applied a second time.
                Log.d("log", "galleryConfig  onCustomError");
                loadLocalThemes();
            }

            @Override
            public void onCustomNext(Object result) {
                // The result is taken as a list of themes without a check.
                List<Themes> value = (List<Themes>) result;
                Log.d("log", "galleryConfig onCustomNext " + value.size());
                // An empty server list is treated like a failure and reloads the bundled themes.
                if (value.isEmpty()) {
                    loadLocalThemes();
                } else {
                    cachedThemes.clear();
                    cachedThemes.addAll(value);
                    refreshThemes(value);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void loadLocalThemes() {
        // Parses the bundled asset. A null or empty result returns before cachedThemes is touched.
        List<Themes> localThemes = JSON.parseArray(GameUtils.readAsset(getContext(), "bin/data/themes.json"), Themes.class);
        if (localThemes == null || localThemes.isEmpty()) return;
        cachedThemes.clear();
        cachedThemes.addAll(localThemes);
        refreshThemes(localThemes);
    }

    public void onPageHidden() {
    }

    @Subscribe
    public void onAppConfigChangeEvent(AppConfigChangeEvent event) {
        // The work is moved onto the UI thread because views are changed. The banner is rechecked,
        // then cachedThemes is filtered again with the new premium setting.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vipLayout != null) {
                    boolean premium = ProductCatalog.getInstance().isPremiumAvailable();
                    if (!premium) {
                        vipLayout.setVisibility(View.GONE);
                    } else {
                        vipLayout.setVisibility(View.VISIBLE);
                    }
                }
                refreshThemes(cachedThemes);
            }
        });
    }

    @Subscribe
    public void onReloadDataEvent(ReloadDataEvent event) {
        // Loads again only while nothing has been kept yet, for example when every loaded theme
        // was filtered out.
        if (allThemes.isEmpty()) {
            loadThemesFromNetwork();
        }
    }

    @Subscribe
    public void onPuzzleItemUpdate(PuzzleItemUpdateEvent event) {
        if (themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCoinUpdateEvent(CoinUpdateEvent event) {
        // Refreshes the header balance after any coin change.
        coinView.setText(GameUtils.getCoinText());
    }

    @Override
    public void onDestroy() {
        // Unregisters so the bus stops delivering events to a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
