/*
 * Dialog fragment where the player picks a puzzle size before playing a level. onCreate reads the
 * level key, tag and restart flag from the arguments and registers on EventBus. onCreateView loads
 * the cover and fills the size picker from LevelSizeTable.getSizes(picTag) minus its first entry.
 * Picker callbacks then keep difficulty, the reward label and the icon in step with the picker
 * position. The play button hands off to PlayClickListener, which calls the static launchGame,
 * while the close button may show an interstitial before dismissing. Purchase events update the
 * play label.
 */
package app.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.forward.androids.views.StringScrollPicker;

import com.android.billingclient.api.Purchase;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.base.toast.ToastUtils;
import app.game.data.local.LevelRepository;
import app.event.PuzzleItemUpdateEvent;
import app.game.ads.manager.AdManager;
import app.game.data.ColorPreferences;
import app.game.prefs.PrefsHelper;
import base.fragment.dialog.BaseDialogFragment;
import app.util.GameUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePicFragment extends BaseDialogFragment {

	public StringScrollPicker sizePicker;
	/**
	 * Picker position, not a table index: the table entry is selectedIndex + 1 because the picker
	 * leaves out entry 0. Starting at 1 preselects the second offered size, which is table entry
	 * 2.
	 */
	public int selectedIndex = 1;
	public boolean rotateEnabled = false;
	public ImageView coverView;
	public TextView playText;
	public FrameLayout playContainer;
	public ImageView difficultyIcon;

	/**
	 * Piece count taken from a LevelSizeTable entry and used to start the game. Null means no size
	 * has been chosen, which launchGame answers with a toast. onCreate sets it from entry 3,
	 * onCreateView sets it back to null, and the picker callbacks or the delayed runnable then
	 * give it a value.
	 */
	public Integer difficulty = LevelSizeTable.secondarySizes[3].size;
	/**
	 * Level key from the SIZE_LV_SELECTED argument. It is used for the cover URL, saved progress,
	 * the level lookup and the per-level unlock preference key.
	 */
	public String sizeLevel;
	public String parentType = "";
	/**
	 * When true, launchGame clears the saved progress for sizeLevel before starting.
	 */
	public boolean restartGame = false;
	public String picTag;
	/**
	 * When true, the cover URL is built without the stored cover version.
	 */
	public boolean themeFlag=false;
	public TextView selectedIndexLabel;



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroyView, which stops purchase events from reaching
		// this fragment once its view is gone.
		EventBus.getDefault().register(this);
		Bundle arguments = getArguments();
		// getArguments() is used without a null check, so the fragment must be created with an
		// arguments bundle.
		sizeLevel = arguments.getString("SIZE_LV_SELECTED");
		parentType = arguments.getString("parentType");
		restartGame = arguments.getBoolean("restart");
		picTag= arguments.getString("picTag");
		themeFlag= arguments.getBoolean("theme_flag");
		arguments.getInt("sourceType");
		new WeakReference<>(this);
		GameUtils.logEvent("app_pic_difficulty");
		difficulty = LevelSizeTable.getSizes(picTag)[3].size;
	}

	@SuppressLint("WrongConstant")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Stretches the dialog window to the full screen in immersive mode. FLAG_NOT_FOCUSABLE is
		// set only while the system UI flags are applied and is cleared right after, so the window
		// ends up focusable.
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wlp);
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		View v = inflater.inflate(R.layout.cc, container,
								   false);
		final Context context = requireContext();
		WeakReference<ImagePicFragment> fragmentRef = new WeakReference<>(this);
		coverView = v.findViewById(R.id.lu);
		// The two branches differ only in the cover URL: the non-theme form also passes the cover
		// version stored for sizeLevel.
		if (themeFlag){
			Glide.with(getContext()).load(RequestClient.getCover(sizeLevel)).into(coverView);
		}else {
			Glide.with(getContext()).load(RequestClient.getCover(sizeLevel, ColorPreferences.getCoverVersion(sizeLevel))).into(coverView);

		}

		selectedIndexLabel = v.findViewById(R.id.hj);
		difficultyIcon = v.findViewById(R.id.lt);

		final ImageView play = v.findViewById(R.id.pq);
		playText = v.findViewById(R.id.w2);
		playText.setText(R.string.game_play);
		v.findViewById(R.id.w1).setBackgroundResource(R.drawable.i6);
		playContainer = v.findViewById(R.id.w1);
		// The listener holds this fragment and the weak reference made above; launchGame launches
		// only while that reference still resolves.
		playContainer.setOnClickListener(new PlayClickListener(this, fragmentRef));
		// From here until a picker callback or the 300 ms runnable runs, a play tap reaches
		// launchGame with a null difficulty and gets the size error toast.
		difficulty = null;
		ColorPreferences preferences=ColorPreferences.getInstance(context);
		Objects.requireNonNull(preferences);
		// rotatePref is a static cache: it is read once from default shared preferences
		// ("rotatepref", default false) and reused by later dialogs.
		if(ColorPreferences.rotatePref ==null){
			ColorPreferences.rotatePref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("rotatepref", false);
		}
		rotateEnabled = ColorPreferences.rotatePref;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		final Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		sizePicker = v.findViewById(R.id.vo);
		final ArrayList<CharSequence> sizeList = new ArrayList<>();
		// the first size of the table is never offered
		for (LevelSizeTable.LevelSize size : LevelSizeTable.getSizes(picTag)) {
			if (size != LevelSizeTable.getSizes(picTag)[0]) {
				// A size of 36 gives the label "x36". Picker position p therefore maps to table
				// entry p + 1.
				sizeList.add(Html.fromHtml("x" + size.size));
			}
		}
		sizePicker.setData(sizeList);



		v.findViewById(R.id.pg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sizePicker.setSelectedPosition(sizePicker.getSelectedPosition() - 1);
			}
		});
		v.findViewById(R.id.pm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sizePicker.setSelectedPosition(sizePicker.getSelectedPosition() + 1);
			}
		});
		// Position 1 stands for table entry 2, so the label starts with the level-2 reward to
		// match it.
		sizePicker.setSelectedPosition(selectedIndex);
		selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_2_reward());
		sizePicker.setOnSelectedListener(new StringScrollPicker.OnSelectedListener() {

					 @Override
					 public void less2EndOverSelected(Object picker) {

					 }

					 // Positions 0 and 2 to 8 show the reward of level p + 1; any other
					 // position shows the level-2 reward. Positions 8 and above leave
					 // difficulty and icon unchanged.
					 @Override
					 public void selected(int position, Object picker) {
						 selectedIndex = position;
						 if (position==0){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_1_reward());
						 }else if (position==2){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_3_reward());
						 }else if (position==3){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_4_reward());
						 }else if (position==4){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_5_reward());
						 }else if (position==5){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_6_reward());
						 }else if (position==6){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_7_reward());
						 }else if (position==7){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_8_reward());
						 }else if (position==8){
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_9_reward());
						 }else {
							 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_2_reward());
						 }

						 // Example: position 2 sets difficulty to the size of table entry 3 and
						 // shows the position-2 icon.
						 if (position < 8) {
							 difficulty = LevelSizeTable.getSizes(picTag)[position + 1].size;
							 setDifficultyIcon(ImagePicFragment.this, position);
						 }
					 }

					 @Override
					 public void scrolling(int position, Object picker, String direction) {
						 selectedIndex = position;
						 if (position < 8) {
							 if (position==0){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_1_reward());
							 }else if (position==2){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_3_reward());
							 }else if (position==3){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_4_reward());
							 }else if (position==4){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_5_reward());
							 }else if (position==5){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_6_reward());
							 }else if (position==6){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_7_reward());
							 }else if (position==7){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_8_reward());
							 }else if (position==8){
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_9_reward());
							 }else {
								 selectedIndexLabel.setText(""+ AppConfig.getIns().getLever_2_reward());
							 }
							 difficulty = LevelSizeTable.getSizes(picTag)[position + 1].size;
							 setDifficultyIcon(ImagePicFragment.this, position);
						 }
					 }
				 });
		// 300 ms later, turns the current selectedIndex into difficulty and icon. This gives
		// difficulty a value even if no picker callback has fired. With the default index 1, it
		// uses table entry 2.
		sizePicker.postDelayed(new Runnable() {
			@Override
			public void run() {
				difficulty = LevelSizeTable.getSizes(picTag)[selectedIndex + 1].size;
				setDifficultyIcon(ImagePicFragment.this, selectedIndex);
			}
		}, 300);
		v.findViewById(R.id.hg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GameUtils.logEvent("difficulty_close");

				// Every close tap is counted in a persistent preference, whether or not an ad
				// follows.
				int count = PrefsHelper.getInt(getContext(), "gameSizePageExitShowAdCount",
						0);
				PrefsHelper.putInt(getContext(), "gameSizePageExitShowAdCount",
						count + 1);
				if(AppConfig.getIns().getAd_inter_difficulty_close_switch()==AppConfig.STATUS_OPEN){
					GameUtils.logEvent("has_ad_inter", Arrays.asList(String.valueOf(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_difficulty_close"));
				}
				// An ad needs: not ad-free, the difficulty-close switch open, and either AdManager
				// check passing. With an ad, the dialog is dismissed only when the ad closes;
				// without one it is dismissed at once.
				if (!GameUtils.isAdFree(getActivity())&& AppConfig.getIns().getAd_inter_difficulty_close_switch()==AppConfig.STATUS_OPEN&&(AdManager.canShowSizeExitInterstitial(AdConfig.getInterIdList(), getContext())||AdManager.canShowInterstitial(AdConfig.getInterIdList(), getContext()))) {
					AdManager.showInterstitialDirect(getActivity(), AdConfig.getInterIdList(), new MediationCaller() {

						@Override
						public void onAdClick() {
							super.onAdClick();
							GameUtils.logEvent("ad_inter_click","ad_inter_difficulty_close");
						}

						@Override
						public void onAdClosed(String unitId, int result) {
							super.onAdClosed(unitId, result);
							ImagePicFragment.this.dismiss();
						}

						@Override
						public void onAdImpression(String unitId) {
							super.onAdImpression(unitId);
							GameUtils.logEvent("ad_inter_show", "ad_inter_difficulty_close");
							GameUtils.logEvent("ad_inter_difficulty_close");
						}
					});
				}else {
					dismiss();
				}

			}
		});
		// A native ad is shown only to non-VIP, non-ad-free users off test devices, with one of
		// two layouts chosen by PackageUtils.isRussia. In every other case, the view with id q3 is
		// hidden.
		if (!GameUtils.isVip(getContext()) && !GameUtils.isAdFree(getContext())){
			if (!PackageUtils.isTestDevice) {
				if(PackageUtils.isRussia){
					AdManager.showNative(getActivity(),(FrameLayout) v.findViewById(R.id.cr),R.layout.hl);
				}else {
					AdManager.showNative(getActivity(), (FrameLayout) v.findViewById(R.id.cr),R.layout.d9);
				}
			}else {
				v.findViewById(R.id.q3).setVisibility(View.GONE);
			}
		}else {
			v.findViewById(R.id.q3).setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Position -1 matches no case, so this call leaves the icon unchanged.
		setDifficultyIcon(this, -1);
	}

	/**
	 * Picks the icon for picker position, with a separate icon set when picTag is "2". Positions
	 * outside 0..7 keep the current icon. Nothing changes once the fragment is detached or its
	 * activity is finishing.
	 */
	public void setDifficultyIcon(ImagePicFragment fragment, int position) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (String.valueOf(2).equals(picTag)){
			switch (position) {
				case 0:
					difficultyIcon.setImageResource(2131231332);
					break;
				case 1:
					difficultyIcon.setImageResource(2131231338);
					break;
				case 2:
					difficultyIcon.setImageResource(2131231326);
					break;
				case 3:
					difficultyIcon.setImageResource(2131231331);
					break;
				case 4:
					difficultyIcon.setImageResource(2131231334);
					break;
				case 5:
					difficultyIcon.setImageResource(2131231337);
					break;
				case 6:
					difficultyIcon.setImageResource(2131231340);
					break;
				case 7:
					difficultyIcon.setImageResource(2131231342);
					break;
			}
		}else {
			switch (position) {
				case 0:
					difficultyIcon.setImageResource(2131231330);
					break;
				case 1:
					difficultyIcon.setImageResource(2131231336);
					break;
				case 2:
					difficultyIcon.setImageResource(2131231343);
					break;
				case 3:
					difficultyIcon.setImageResource(2131231328);
					break;
				case 4:
					difficultyIcon.setImageResource(2131231333);
					break;
				case 5:
					difficultyIcon.setImageResource(2131231335);
					break;
				case 6:
					difficultyIcon.setImageResource(2131231339);
					break;
				case 7:
					difficultyIcon.setImageResource(2131231341);
					break;
			}
		}

	}


	/**
	 * Runs on the main thread for purchase events. Code 4 changes the label only for a completed
	 * "vip" purchase, judged by the first SKU. Code 5 changes it unconditionally. On the
	 * largest (VIP-only) size the label shows VIP text; on other sizes it shows the play text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPurchaseResponse(PurchaseEntity response) {
		if (response == null) {
			return;
		}
		GameUtils.log("SubScribeDialog onPurchaseResponse:" + response.getCode());
		switch (response.getCode()) {
			case 4: {
				PurchaseItem result = (PurchaseItem) response.getParams();
				Purchase purchase = result.getPurchase();
				String productName = purchase.getSkus().get(0);
				// A non-zero result state or any purchase state other than PURCHASED leaves the
				// label unchanged.
				if (result.getState() != 0
						|| purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
					break;
				}
				if (productName.equals("vip")) {
					// The largest size is the last table entry. Objects.equals lets a null
					// difficulty count as not the largest.
					if (Objects.equals(difficulty, LevelSizeTable.getSizes(picTag)[LevelSizeTable.getSizes(picTag).length - 1].size)){
						if (GameUtils.isVip(getContext())) {
							playText.setText(R.string.vip_unlock);
						} else {
							playText.setText(R.string.get_vip);
						}
					}else {
						playText.setText(R.string.game_play);
					}
				}

				break;
			}
			case 5: {
				if (Objects.equals(difficulty, LevelSizeTable.getSizes(picTag)[LevelSizeTable.getSizes(picTag).length - 1].size)){
					if (GameUtils.isVip(getContext())) {
						playText.setText(R.string.vip_unlock);
					} else {
						playText.setText(R.string.get_vip);
					}
				}else {
					playText.setText(R.string.game_play);
				}
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A restart clears saved progress for sizeLevel and posts the update event first, once a size
	 * is chosen. This happens even when the reference is gone.
	 */
	public static void launchGame(ImagePicFragment dialog, WeakReference<ImagePicFragment> ref, boolean showAd) {
		if (dialog.restartGame && dialog.difficulty != null) {
			ColorPreferences.getInstance(dialog.getActivity()).clearLevel(dialog.sizeLevel);
			EventBus.getDefault().post(new PuzzleItemUpdateEvent());
		}
		// Callers pass the fragment together with a weak reference made from it in onCreateView.
		// Difficulty and dismiss still go through dialog, but nothing launches once the reference
		// has been cleared.
		ImagePicFragment liveDialog = ref.get();
		if (liveDialog != null) {
			if (dialog.difficulty != null) {
				// Values are taken from the live dialog before dismiss and handed to GameStarter.
				// A missing LevelEntry gives a cost time of 0.
				Activity activity = liveDialog.requireActivity();
				Context context = activity.getApplicationContext();
				String levelSize = liveDialog.sizeLevel;
				int levelDiff = liveDialog.difficulty;
				boolean rotation = liveDialog.rotateEnabled;
				LevelEntry entry = LevelRepository.getInstance().findLevel(levelSize);
				long costTime = entry != null ? entry.getCostTime() : 0;
				dialog.dismiss();
				int level = ColorPreferences.getInstance(activity).getLevel(activity);
				new GameStarter(liveDialog, levelSize, levelDiff, rotation,showAd, activity, costTime).launchGame();

				Context appContext = activity.getApplicationContext();
				// Example: level 200 returns here, while level 37 goes on to the rating checks.
				if (level % 100 == 0) {
					return;
				}
				for (int multiple : ColorPreferences.PRESETS) {
				}
				ColorPreferences preferences=ColorPreferences.getInstance(appContext);
				Objects.requireNonNull(preferences);
				// ranked, notRank and lvAsked are static caches that are filled from preferences
				// only on first use and reused afterwards.
				if (ColorPreferences.ranked ==null){
					ColorPreferences.ranked = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext()).getBoolean("ranked", false);
				}
				if (ColorPreferences.ranked) {
					return;
				}
				preferences = ColorPreferences.getInstance(appContext);
				Objects.requireNonNull(preferences);
				if (ColorPreferences.notRank ==null){
					ColorPreferences.notRank = preferences.getBooleanPref("not_rank", appContext, true);
				}
				// notRank defaults to true through getBooleanPref, so the lv_asked step runs only
				// when not_rank is stored as false.
				if (ColorPreferences.notRank) {
					return;
				} else {
					preferences = ColorPreferences.getInstance(appContext);
					Objects.requireNonNull(preferences);
					if (ColorPreferences.lvAsked ==null){
						ColorPreferences.lvAsked = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext()).getInt( "lv_asked",0);
					}
					// Keeps the static cache and the lv_asked preference equal to the current
					// level and writes only on change. Example: a cached 12 with level 13 stores
					// 13.
					if (ColorPreferences.lvAsked != level) {
						preferences = ColorPreferences.getInstance(appContext);
						Objects.requireNonNull(preferences);
						ColorPreferences.lvAsked = level;
						PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext()).edit().putInt( "lv_asked", level).apply();
					}
				}


			} else {
				// Reached when no size is chosen yet, for example when play is tapped before the
				// delayed runnable has set difficulty.
				ToastUtils.show(R.string.size_selection_error);
			}
		}
	}



}
