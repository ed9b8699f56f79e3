package com.prirero.youtubeplayer.content;

/**
 * Static container class for holding a reference to your YouTube Developer Key.
 */
public class DeveloperKey {
    /**
     * A compile-time constant, so other classes inline it; rebuild them after changing it.
     */
    public static final String DEVELOPER_KEY =
                "YOUR_DEVELOPER_KEY";
}
