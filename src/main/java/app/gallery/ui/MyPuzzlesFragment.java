/*
 * Shows the player's saved levels in a two-column grid. onDataChanged rebuilds the shared entries
 * list from every LevelEntry in the level store, keeps those in progress or won, switches the
 * empty text, and refreshes the adapter, which reads entries directly. It runs when the view is
 * created, when the fragment becomes visible, when a PuzzleItemUpdateEvent arrives, and through
 * DataChangeListener. openDetail passes this fragment as that listener. The EventBus registration
 * lasts from onCreateView to onDestroyView.
 */
package app.gallery.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.config.RequestClient;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.event.PuzzleItemUpdateEvent;
import app.fragment.BaseMultiFragment;
import app.game.data.ColorPreferences;
import app.game.data.local.LevelRepository;
import app.game.listener.DataChangeListener;
import app.util.GameUtils;

/** Home tab 2, My Puzzles: the saved puzzles, in progress and finished; a tap opens PuzzleDetailDialog. */
public class MyPuzzlesFragment extends BaseMultiFragment implements DataChangeListener {

    /**
     * Owned by this fragment and rebuilt in place, so the adapter always sees the current list
     * without being replaced.
     */
    public final List<LevelEntry> entries = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_puzzles, container, false);
        emptyText = view.findViewById(R.id.my_puzzles_empty);
        recyclerView = view.findViewById(R.id.my_puzzles_list);
        // The adapter is set only here; every later refresh goes through notifyDataSetChanged on
        // this same adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new EntryAdapter());
        // The first load is done directly, before registering, so the list is filled without
        // waiting for an event.
        onDataChanged();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again each time the view is recreated, and EventBus rejects
        // registering the same subscriber twice. Unregistering here keeps the two calls paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Only becoming visible reloads; hiding the fragment leaves the list as it was.
        if (isVisible) onDataChanged();
    }

    @Subscribe
    public void onPuzzleItemUpdate(PuzzleItemUpdateEvent event) {
        onDataChanged();
    }

    /** Reloads the saved puzzles from the level store. */
    @Override
    public void onDataChanged() {
        // Before onCreateView has run, recyclerView is still null, so an early visibility change
        // or listener call does nothing.
        if (recyclerView == null) return;
        entries.clear();
        for (LevelEntry entry : LevelRepository.getInstance().levelDao.findAll()) {
            // Entries neither in progress nor won, for example levels never started, are left out,
            // and the rest keep the order findAll returns.
            if (entry.isPlaying() || entry.isWin()) entries.add(entry);
        }
        // With no saved puzzles the empty text shows over the grid; one entry hides it.
        emptyText.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        // The whole list is rebuilt rather than edited item by item, so every card is rebound.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void openDetail(LevelEntry entry) {
        // The level entry is turned back into a puzzle item and opened with its id, its won flag
        // and this fragment as the DataChangeListener.
        GameUtils.openPuzzle(getActivity(), GameUtils.toPuzzleItem(entry), entry.getId(), entry.isWin(), this);
    }

    class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because binding looks up its views by id each
            // time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_puzzles_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LevelEntry entry = entries.get(position);
            ImageView cover = holder.itemView.findViewById(R.id.my_puzzles_cover);
            // The cover url includes the version stored for that level id, so a new version gives
            // Glide a new url. The same drawable serves as both placeholder and error image.
            Glide.with(cover).load(RequestClient.getCover(entry.getId(), ColorPreferences.getCoverVersion(entry.getId())))
                    .placeholder(2131231419).error(2131231419).into(cover);
            TextView state = holder.itemView.findViewById(R.id.my_puzzles_state);
            // A won level shows the done text; otherwise the stored progress is shown with a
            // percent sign, for example 45 becomes 45%.
            state.setText(entry.isWin() ? getString(R.string.my_puzzles_done) : entry.getProgress() + "%");
            // The click listener captures this position's entry, so it is set again on every bind
            // as holders are reused.
            holder.itemView.setOnClickListener(v -> openDetail(entry));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
