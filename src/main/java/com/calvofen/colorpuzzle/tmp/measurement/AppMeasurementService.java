/*
 * Concrete measurement service whose constructor passes null for both base-class arguments.
 */
package com.calvofen.colorpuzzle.tmp.measurement;

public final class AppMeasurementService extends MeasurementServiceBase implements IMeasurementService {

    protected AppMeasurementService() {
        super(null, null);
    }
}
