/*
 * Routes a tap on a gallery banner by the banner item's type field. Type 0 opens the subscription
 * dialog, type 1 opens the more-games dialog, and any other value is treated as a puzzle. For a
 * puzzle it looks up the stored level by the banner's item id. A level that is in progress or won
 * is rebuilt as a PuzzleItem and opened at once. A level that is neither, or one with no stored
 * row, shows an ImagePicFragment built from the banner's name, pictag and a level id. Every dialog
 * is hosted by the activity of the owning GalleryFragment.
 */
package app.gallery.ui;

import android.os.Bundle;

import app.game.ImagePicFragment;
import app.ui.dialog.MoreGamesDialog;
import app.ui.dialog.SubscribeDialog;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.GalleryBannerItem;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.youth.banner.listener.OnBannerListener;

import app.util.GameUtils;

import app.game.data.local.LevelRepository;

public class GalleryBannerClickListener implements OnBannerListener {
    /**
     * Supplies the host activity for every dialog and the emptyListener passed to openPuzzle.
     */
    public final GalleryFragment galleryFragment;

    public GalleryBannerClickListener(GalleryFragment galleryFragment) {
        this.galleryFragment = galleryFragment;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The banner must be bound to GalleryBannerItem objects; any other data type fails this
        // cast.
        final GalleryBannerItem entity = (GalleryBannerItem) data;
        if (entity.type == 0) { //premium
            GameUtils.logEvent("gallery_banner_click", "premium");
            new SubscribeDialog(galleryFragment.getActivity()).show();
            GameUtils.logEvent("premium_show_by_banner");
        } else if (entity.type == 1) {
            GameUtils.logEvent("gallery_banner_click", "Promotion");
            GameUtils.logEvent("app_promotion");
            new MoreGamesDialog(galleryFragment.getActivity()).show();
        } else { //puzzle
            // findLevel can return null, for example when the puzzle has never been stored, so the
            // else branch below handles that case.
            final LevelEntry levelEntry = LevelRepository.getInstance().findLevel(entity.getItemId());
            if (levelEntry != null) {
                final String puzzleId = levelEntry.getId();
                final int size = levelEntry.getSize();
                // Only a stored rotation of exactly 1 counts as vertical; 0 or any other value
                // gives false.
                final boolean isVh = levelEntry.getRotation() == 1;
                final CommonData.State state = GameUtils.toPuzzleState(levelEntry.getState());
                final int progress = levelEntry.getProgress();
                final PuzzleItem puzzleItem = new PuzzleItem(puzzleId, size, isVh, state, progress, levelEntry.getCostTime(), levelEntry.getPicTag(), levelEntry.getParentType());

                // isPlaying is checked before isWin, so a level that reports both opens as in
                // progress.
                if (levelEntry.isPlaying()) {
                    GameUtils.logEvent("inprogress_click");
                    // The fourth argument separates the two direct-open cases: false here for a
                    // level in progress, true below for a completed one.
                    GameUtils.openPuzzle(galleryFragment.getActivity(), puzzleItem, String.valueOf(puzzleItem.index), false, galleryFragment.emptyListener);
                } else if (levelEntry.isWin()) {
                    GameUtils.logEvent("completed_click");
                    GameUtils.openPuzzle(galleryFragment.getActivity(), puzzleItem, String.valueOf(puzzleItem.index), true, galleryFragment.emptyListener);
                } else {
                    // The fragment gets the PuzzleItem's index as the selected level, not the
                    // banner's item id used in the branch without a stored level.
                    String levelId = puzzleItem.index;
                    ImagePicFragment sizeDialogFragment = new ImagePicFragment();
                    Bundle args = new Bundle();
                    args.putString("parentType", entity.getName());
                    args.putString("SIZE_LV_SELECTED", levelId);
                    args.putString("picTag", entity.getPictag());
                    sizeDialogFragment.setArguments(args);
                    // The cast requires the gallery to sit in MainActivity, whose support fragment
                    // manager hosts the dialog.
                    sizeDialogFragment.show(((MainActivity) galleryFragment.getActivity())
                            .getSupportFragmentManager(), "sizeDialogFragment");
                }
            } else {
                // Apart from the level id source, this builds the same arguments and tag as the
                // branch above.
                ImagePicFragment sizeDialogFragment = new ImagePicFragment();
                Bundle args = new Bundle();
                args.putString("parentType", entity.getName());
                // Without a stored level, the banner's item id fills SIZE_LV_SELECTED.
                args.putString("SIZE_LV_SELECTED", entity.getItemId());
                args.putString("picTag", entity.getPictag());
                sizeDialogFragment.setArguments(args);
                sizeDialogFragment.show(((MainActivity) galleryFragment.getActivity())
                        .getSupportFragmentManager(), "sizeDialogFragment");
            }
        }
    }
}
