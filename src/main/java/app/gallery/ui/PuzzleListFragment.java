/*
 * Shows groups of CommonData in a vertical RecyclerView through a LevelGridAdapter, with the data
 * read from the fragment's arguments. A running scroll offset shows a scroll-to-top button once
 * the user has scrolled more than two screen heights; ScrollTopClickListener resets that offset.
 * The fragment subscribes to EventBus from onCreate to onDestroy. Purchase codes 4 and 5 reload
 * the adapter from the saved data. Item updates, UINotifyEvent type 3 and each resume only redraw
 * the list.
 */
package app.gallery.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.collection.LevelGridAdapter;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;

import app.util.GameUtils;

import app.fragment.BaseMultiFragment;
import app.event.PuzzleItemUpdateEvent;
import app.util.AppSettings;
import app.common.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PuzzleListFragment extends BaseMultiFragment {
    public RecyclerView recyclerView;
    /**
     * Keeps its own copy of the argument list, so the purchase handler can refill the adapter from
     * it later.
     */
    public List<List<CommonData>> datas;
    public LevelGridAdapter adapter;
    public ImageView scrollTopButton;
    /**
     * Sum of every dy reported since the last reset. The list can only be reset from the top
     * button, so the value can drift from the true offset.
     */
    public int scrollY = 0;
    public int sourceType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before onCreateView, so events can arrive while adapter is still
        // null; only onUINotifyEvent checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.c7, container, false);
        recyclerView =  view.findViewById(R.id.x4);
        scrollTopButton = view.findViewById(R.id.pe);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // falls as the user scrolls back.
                scrollY += dy;
                GameUtils.log("onScrolled: "+dy+" scrollY:"+scrollY);

                // fall back to 1080 when the fragment is detached
                final Activity activity = getActivity();
                final int screenHeight;
                if (activity == null) {
                    screenHeight = 1080;
                } else {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    screenHeight = metrics.heightPixels;
                }
                // With a screen 1920 px tall, the button appears once scrollY passes 3840 and
                // hides again when it drops to 3840 or below.
                if (scrollY > 2 * screenHeight) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        });
        scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null){
            datas = new ArrayList<>();
            // The list must have been stored under "datas" as a Serializable; its inner lists are
            // shared with datas, not copied.
            List<List<CommonData>> list = (List<List<CommonData>>) bundle.getSerializable("datas");
            datas.addAll(list);
            String name = bundle.getString("name");
            sourceType = bundle.getInt("sourceType");
        }
        // AppSettings is created lazily here if nothing has set it yet, so finishMode is read from
        // a fresh instance in that case.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        boolean isFinishMode = AppSettings.instance.finishMode;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Two columns share the width left after a 6 dp gap and 10 dp on each side. On a 1080 px
        // screen at density 3 this is (1080 - 18 - 60) / 2 = 501 px.
        int itemWidth = (GameUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getContext(), 6) - DensityUtils.dpToPx(getContext(), 10) * 2) / 2;
        adapter = new LevelGridAdapter(getActivity(), itemWidth, -1, "2", null, sourceType);
        recyclerView.setAdapter(adapter);
        // The adapter's list is cleared before filling, so recreating the view does not add the
        // groups twice.
        adapter.dataList.clear();
        if (datas != null && !datas.isEmpty()) {
            adapter.dataList.addAll(datas);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) return;
        GameUtils.log("SubScribeDialog onPurchaseResponse:" + entity.getCode());
        // Only codes 4 and 5 change what is shown; every other code is ignored.
        switch (entity.getCode()) {
            case 4:
            case 5:
                adapter.dataList.clear();
                if (datas != null && !datas.isEmpty()) {
                    adapter.dataList.addAll(datas);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and this runs on the
     * thread that posted the event.
     */
    @Subscribe
    public void onPuzzleItemUpdate(PuzzleItemUpdateEvent event){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // Type 3 is posted by RewardAdCallback after a picture is unlocked by a rewarded ad.
        if (event.getType() == 3) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
