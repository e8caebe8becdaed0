/*
 * Immutable event holding only the eventId fixed at construction.
 */
package com.calvofen.colorpuzzle.bean;

/** Posted with the event id of a push config entry. */
public class DataResponseEvent {
    public final int eventId;

    public DataResponseEvent(int eventId) { this.eventId = eventId; }
}
