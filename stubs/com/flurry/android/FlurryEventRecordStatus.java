// Stand-in for Flurry's event-record result (Flurry is not served here).
package com.flurry.android;

/**
 * Flurry's own enum has more results.
 */
public enum FlurryEventRecordStatus {
    kFlurryEventRecorded,
    kFlurryEventFailed
}
