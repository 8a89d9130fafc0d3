// Stand-in for the SwipeRevealLayout library's ViewBinderHelper (com.chauthai.swipereveallayout):
// remembers by key which recycled rows are open, restores that on bind and can keep only one open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library's helper, this one has no saveStates, restoreStates, lockSwipe or openLayout,
 * so open rows are not kept when the activity is recreated.
 */
public class ViewBinderHelper {

    private final Set<String> openKeys = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String key) {
        if (layout.key != null && layouts.get(layout.key) == layout) {
            layouts.remove(layout.key);
        }
        layout.binder = null;
        layout.key = key;
        layouts.put(key, layout);
        if (openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.binder = this;
    }

    public void closeLayout(String key) {
        openKeys.remove(key);
        SwipeRevealLayout layout = layouts.get(key);
        if (layout != null) {
            layout.close(true);
        }
    }

    void stateChanged(SwipeRevealLayout layout, boolean open) {
        if (!open) {
            openKeys.remove(layout.key);
            return;
        }
        if (openOnlyOne) {
            for (String other : new HashSet<>(openKeys)) {
                closeLayout(other);
            }
        }
        openKeys.add(layout.key);
    }
}
