package com.calvofen.colorpuzzle.bean;

/** Posted after the coin balance changed. */
public class CoinUpdateEvent {
}
