package app.game;

/** Told of the end of a picture load (PicLoadTask keeps it; the game itself passes none). */
public interface PicLoadListener {
}
