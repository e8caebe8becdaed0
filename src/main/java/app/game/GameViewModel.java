package app.game;

import com.calvofen.colorpuzzle.bean.BorderItem;
import com.calvofen.colorpuzzle.bean.PieceItem;

import java.util.ArrayList;

/**
 * 一局拼图游戏的状态：拼图片段与边框定义、尺寸、难度与计时参数以及开始标记，由 [init] 重置。
 */
public class GameViewModel extends androidx.lifecycle.ViewModel {
    public String parentType = "";
    public boolean showFrame = false;
    public boolean showOriginal = false;
    /** Placed pieces and their percentage of all pieces. */
    public int completedCount = 0;
    public int progress = 0;
    public String levelId = null;
    public String levelName = "";
    public String picTag = "";
    public int sizeIndex = 0;
    public Integer colCount = null;
    public Integer rowCount = null;
    public Integer pieceTotal = null;
    public ArrayList<PieceItem> pieces;
    public ArrayList<BorderItem[]> borders;
    public boolean started = false;
    public boolean rotated = false;
    public boolean continueGame = false;
    public int rows;
    public int columns;
    public float pieceWidth;
    public float pieceHeight;
    public boolean timed = false;
    public int difficulty = 4;
    public int gameMode = 0;
    public int selectedIndex;
    public long startTime = 0;

    /**
     * Resets per-game state and marks the game started. pieces and borders become new empty lists,
     * and pieceTotal is rows times columns, so 6 x 8 gives 48. pieceWidth, pieceHeight and
     * selectedIndex are not touched here.
     */
    public void init(String levelId, int sizeIndex, LevelSizeTable.LevelSize size, boolean rotation, boolean isContinue, boolean timedChallenge, int difficulty, int gameMode, long startTime, String name, String parentType) {
        this.levelId = levelId;
        this.sizeIndex = sizeIndex;
        this.rotated = rotation;
        this.started = true;
        this.continueGame = isContinue;
        this.timed = timedChallenge;
        this.rowCount = size.rows;
        this.colCount = size.columns;
        this.rows = size.rows;
        this.columns = size.columns;
        this.pieceTotal = this.rowCount * this.colCount;
        this.difficulty = difficulty;
        this.pieces = new ArrayList<>();
        this.borders = new ArrayList<>();
        this.gameMode = gameMode;
        this.startTime = startTime;
        this.levelName = name;
        this.picTag = name;
        this.parentType = parentType;
    }
}
