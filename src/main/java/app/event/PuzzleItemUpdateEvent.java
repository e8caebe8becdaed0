package app.event;

/** Asks the picture lists to redraw their cards. */
public class PuzzleItemUpdateEvent {
}
