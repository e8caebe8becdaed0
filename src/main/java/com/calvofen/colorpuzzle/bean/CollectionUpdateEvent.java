package com.calvofen.colorpuzzle.bean;

/** Posted after a collection was unlocked; the lists that redraw on PuzzleItemUpdateEvent get it too. */
public class CollectionUpdateEvent extends app.event.PuzzleItemUpdateEvent {
}
