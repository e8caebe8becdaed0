/*
 * Singleton registry of push entries keyed by name, plus the rule that decides whether an entry
 * notifies.
 */
package com.calvofen.game.push;

import java.util.HashMap;
import java.util.Map;

/** The local-push entries by name; none are configured in this build. */
public class PushConfigManager {
    public static final PushConfigManager instance = new PushConfigManager();

    public final Map<String, PushConfigItem> configMap = new HashMap<>();

    public static PushConfigManager getInstance() {
        return instance;
    }

    /** An entry notifies when it is enabled and names a receiver. */
    public boolean shouldNotify(String className, boolean enabled) {
        // Example: ("Reminder", true) gives true, while ("Reminder", false) and (null, true) give
        // false; the value of className is never checked.
        return enabled && className != null;
    }
}
