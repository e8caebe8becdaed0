package com.calvofen.colorpuzzle.tmp.measurement;

/** The app-side event handler the measurement service calls back. */
public class EventHandlerImpl extends EventHandlerStub {
}
