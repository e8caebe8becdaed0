/*
 * Handles the level lifecycle outside the views. load builds the cut bitmaps on the loader thread,
 * getTargetLocation and borders give each piece its home and its shape from its id, and save and
 * restore move the view model to and from the stored level entry. Pieces are addressed by id = row
 * * columns + column throughout, and load relies on the board metrics already set by the first
 * layout.
 */
package app.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Message;

import com.calvofen.colorpuzzle.bean.BorderItem;
import com.calvofen.colorpuzzle.bean.PieceItem;
import com.calvofen.colorpuzzle.bean.PieceSnapshot;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.config.RequestClient;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import app.game.data.local.LevelRepository;
import app.sort.BorderComparator;
import app.sort.PieceIdComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Where each piece belongs, the saving of a game, and the loading and cutting of its picture. */
public class PuzzleProgress {
    public static boolean loaded;
    public static boolean gridReady;
    public static boolean piecesReady;
    public static boolean framesReady;
    public static boolean timerReady;
    public static boolean uiReady;

    /** The board position (view top-left) of the piece with this id when it sits in its cell. */
    public static float[] getTargetLocation(PuzzleFragment fragment, int pieceId, GameViewModel vm, PuzzlePiece piece) {
        ZoomController.Metrics metrics = fragment.boardHelper.metrics;
        int column = pieceId % vm.columns;
        int row = pieceId / vm.columns;
        // The cell corner in the board frame minus the padding, because the view's origin is the
        // bitmap corner. Example: frame x 43, column 2, cell 100 and padding 25 give 218.
        return new float[]{fragment.boardFrame.getX() + column * metrics.cellWidth - metrics.padding,
                fragment.boardFrame.getY() + row * metrics.cellHeight - metrics.padding};
    }

    /** Stores the level (size, rotation, state, progress, time) with its pieces. */
    public static void save(GameViewModel vm, ArrayList<PieceSnapshot> pieces, Activity activity) throws Exception {
        LevelEntry entry = new LevelEntry();
        entry.id = vm.levelId;
        entry.size = vm.sizeIndex;
        entry.rotation = vm.rotated ? 1 : 0;
        // The won state follows from progress alone, so progress must reach 100 before the save.
        entry.state = vm.progress >= 100 ? LevelEntry.STATE_WIN : LevelEntry.STATE_PLAYING;
        entry.progress = vm.progress;
        // The stored cost time is the accumulated play time kept in vm.startTime.
        entry.costTime = vm.startTime;
        entry.picTag = vm.picTag;
        entry.parentType = vm.parentType;
        entry.pieces = new Gson().toJson(pieces);
        LevelRepository.getInstance().levelDao.save(entry);
    }

    /** Puts a saved level's pieces back into the view model. */
    public static void restore(LevelEntry entry, GameViewModel vm) {
        vm.progress = entry.progress;
        if (entry.pieces == null) {
            return;
        }
        PieceSnapshot[] saved = new Gson().fromJson(entry.pieces, PieceSnapshot[].class);
        // Items are appended to vm.pieces; load later rebuilds the list if its count does not
        // match the grid.
        for (PieceSnapshot snapshot : saved) {
            PieceItem item = new PieceItem(snapshot.id);
            item.x = snapshot.x;
            item.y = snapshot.y;
            item.rotation = snapshot.rotation;
            item.isInBox = snapshot.inBox;
            // A piece outside the box comes back as on the board, so OVER_BOX is never restored.
            item.enumArea = snapshot.inBox ? PuzzlePiece.PieceState.IN_BOX : PuzzlePiece.PieceState.OVER_BOARD;
            item.group = snapshot.group;
            vm.pieces.add(item);
        }
    }

    /**
     * Runs on the loader thread: reads the picture (bundled, local, or downloaded from the content
     * server), builds the pieces of a new game, and cuts one bitmap per piece along its outline.
     * Progress goes to gameHandler as MSG_LOADING_PROGRESS with the percent in arg1.
     */
    public static void load(PuzzleFragment fragment) throws Exception {
        GameViewModel vm = fragment.gameViewModel;
        Bitmap picture;
        try (InputStream in = open(fragment, fragment.levelId)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // BitmapFactory returns null for data it cannot decode, and that case becomes an exception
        // here.
        if (picture == null) {
            throw new IllegalStateException("no picture " + fragment.levelId);
        }
        int size = fragment.boardHelper.markWidth;
        // The picture is scaled to the square target size whatever its shape, so one cell covers
        // exactly cellWidth of it.
        Bitmap board = Bitmap.createScaledBitmap(picture, size, size, true);
        int rows = vm.rows;
        int columns = vm.columns;
        int count = rows * columns;
        // A mismatched saved list is replaced by fresh pieces 0..count-1, which loses the saved
        // positions.
        if (vm.pieces.size() != count) {
            vm.pieces.clear();
            for (int id = 0; id < count; id++) {
                vm.pieces.add(new PieceItem(id));
            }
        }
        // A piece's kind follows from its place in the picture, for a new and a restored game alike.
        for (PieceItem item : vm.pieces) {
            int row = item.id / columns;
            int column = item.id % columns;
            boolean rowEdge = row == 0 || row == rows - 1;
            boolean columnEdge = column == 0 || column == columns - 1;
            // 1 marks corners, 2 other border pieces and 0 inner ones; on a 4 x 4 grid, id 0 is 1,
            // id 1 is 2 and id 5 is 0.
            item.type = rowEdge && columnEdge ? 1 : (rowEdge || columnEdge ? 2 : 0);
        }
        // When the ids are 0..count-1, sorting by id makes each index equal its id, which is the
        // indexing that borders and the cache use.
        Collections.sort(vm.pieces, PieceIdComparator.instance);
        vm.borders = borders(fragment.levelId, rows, columns);
        Collections.sort(vm.borders, new BorderComparator());

        ZoomController.Metrics metrics = fragment.boardHelper.metrics;
        int w = (int) (metrics.cellWidth + 2 * metrics.padding);
        int h = (int) (metrics.cellHeight + 2 * metrics.padding);
        ImageCache cache = new ImageCache(count);
        for (int id = 0; id < count; id++) {
            BorderItem[] items = vm.borders.get(id);
            BorderEdge[] edges = new BorderEdge[4];
            for (int i = 0; i < 4; i++) {
                edges[i] = PieceShape.edge(PieceShape.Side.values()[items[i].side],
                        PieceShape.EdgeType.values()[items[i].type], metrics.cellWidth, metrics.cellHeight, metrics.padding * 0.9f);
            }
            Path path = new PathBuilder(edges).buildPath((int) metrics.cellWidth, (int) metrics.cellHeight, metrics.padding, metrics.padding);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipPath(path);
            // The picture is shifted so this cell's corner lands at (padding, padding). Example:
            // column 2, cell 100 and padding 25 draw at x = 25 - 200 = -175.
            canvas.drawBitmap(board, metrics.padding - (id % columns) * metrics.cellWidth, metrics.padding - (id / columns) * metrics.cellHeight, null);
            cache.entries[id] = bitmap;
            cache.outlines[id] = path;
            // Progress is reported about every twentieth piece; Math.max keeps the modulus at
            // least 1 when count is under 20, so with 16 pieces every piece reports.
            if (fragment.gameHandler != null && id % Math.max(1, count / 20) == 0) {
                Message message = Message.obtain();
                message.what = PuzzleFragment.MSG_LOADING_PROGRESS;
                // id * 99 / count stays below 99 while cutting; for example, id 8 of 16 gives 49.
                message.arg1 = id * 99 / count;
                fragment.gameHandler.sendMessage(message);
            }
        }
        // The cache is assigned only after every piece has been cut.
        fragment.imageCache = cache;
    }

    /**
     * The four sides of every piece: flat on the picture's border, else a tab on one piece and a
     * blank on its neighbour, drawn from a generator seeded by the level so a saved game keeps
     * its shapes.
     */
    public static ArrayList<BorderItem[]> borders(String levelId, int rows, int columns) {
        // The same level id and grid give the same seed and so the same shapes on every load; a
        // null id hashes as the string "null".
        Random random = new Random(String.valueOf(levelId).hashCode() * 31L + rows * columns);
        int tab = PieceShape.EdgeType.TAB.ordinal();
        int blank = PieceShape.EdgeType.BLANK.ordinal();
        int flat = PieceShape.EdgeType.NEUTRAL.ordinal();
        int[][] right = new int[rows][columns];
        int[][] bottom = new int[rows][columns];
        ArrayList<BorderItem[]> list = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // Each cell draws only its right and bottom sides, and the last column and last
                // row are flat.
                right[row][column] = column == columns - 1 ? flat : (random.nextBoolean() ? tab : blank);
                bottom[row][column] = row == rows - 1 ? flat : (random.nextBoolean() ? tab : blank);
                int id = row * columns + column;
                // Top and left take the opposite of what the cell above and the cell to the left
                // drew, which is already known because cells run row by row.
                int top = row == 0 ? flat : (bottom[row - 1][column] == tab ? blank : tab);
                int left = column == 0 ? flat : (right[row][column - 1] == tab ? blank : tab);
                // Side indexes 0..3 follow the PieceShape.Side order TOP, RIGHT, BOTTOM, LEFT,
                // which load reads back with values().
                list.add(new BorderItem[]{new BorderItem(id, 0, top), new BorderItem(id, 1, right[row][column]),
                        new BorderItem(id, 2, bottom[row][column]), new BorderItem(id, 3, left)});
            }
        }
        return list;
    }

    /** The picture's stream; a picture that is neither bundled nor on disk is downloaded first. */
    private static InputStream open(PuzzleFragment fragment, String levelId) throws Exception {
        String path = RequestClient.getDataPath(levelId);
        String asset = "file:///android_asset/";
        // A bundled picture is opened from the assets using the path after the asset prefix.
        if (path.startsWith(asset)) {
            return fragment.requireContext().getAssets().open(path.substring(asset.length()));
        }
        File file = new File(path);
        if (!file.exists()) {
            // The loader thread blocks on the latch, which is released when the download
            // completes, fails or pauses.
            final CountDownLatch latch = new CountDownLatch(1);
            BaseDownloadTask task = FileDownloader.getImpl().create(RequestClient.getDataUrl(levelId))
                    .setPath(path).setSyncCallback(true).setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            latch.countDown();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            latch.countDown();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            latch.countDown();
                        }
                    });
            fragment.downloadTask = task;
            task.start();
            // After at most 60 seconds the file is opened whatever happened; if it is still
            // absent, FileInputStream throws FileNotFoundException out of load.
            latch.await(60, TimeUnit.SECONDS);
            fragment.downloadTask = null;
        }
        return new FileInputStream(file);
    }
}
