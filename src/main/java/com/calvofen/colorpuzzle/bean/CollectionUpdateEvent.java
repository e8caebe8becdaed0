package com.calvofen.colorpuzzle.bean;

/** Posted after a collection was unlocked. */
public class CollectionUpdateEvent {
}
