package com.calvofen.colorpuzzle.tmp.measurement;

import android.os.IInterface;

/** Binder callback interface of the measurement service. */
public interface ResultCallback extends IInterface {
}
