/*
 * Plain data holder; its fields stay null, false and 0 until set.
 */
package com.calvofen.game.push;

/** One local-push entry: the receiver it is meant for, whether it is on, and its event id. */
public class PushConfigItem {
    public Class<?> receiverClass;
    public boolean enabled;
    public int eventId;
}
