package com.calvofen.game.event;

/** The app's language changed. */
public class LanguageChangeEvent {
}
