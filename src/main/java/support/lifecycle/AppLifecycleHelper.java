/*
 * Keeps one static list of lifecycle observers shared by the whole process, and register adds an
 * observer only when that same observer is not already in the list.
 */
package support.lifecycle;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/** The observers of the app process's lifecycle, registered once the splash has ended. */
public final class AppLifecycleHelper {
    public static final List<LifecycleObserver> observers = new ArrayList<>();

    public static void register(LifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
