package com.calvofen.colorpuzzle.tmp.wrapper;

import android.os.IInterface;

/** An object handed across a binder as an opaque reference. */
public interface ObjectWrapper extends IInterface {
}
