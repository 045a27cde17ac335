// Stand-in for ResourcefulLib's TriState: only what the lanraria mod calls.
package com.teamresourceful.resourcefullib.common.utils;

public enum TriState {
    /**
     * ResourcefulLib also has TRUE and FALSE.
     */
    UNDEFINED
}
