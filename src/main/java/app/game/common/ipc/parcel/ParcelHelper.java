/*
 * Static helpers that read values from a binder Parcel.
 */
package app.game.common.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel reading helpers for binder calls. */
public final class ParcelHelper {

    /** Reads an object written with a presence flag (0 = null) before it. */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag int is consumed in both cases. When it is non-zero, the creator reads the
        // object from the data that follows.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
