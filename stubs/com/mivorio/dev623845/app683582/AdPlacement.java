package com.mivorio.dev623845.app683582;

/**
 * Stand-in for the ad service's placements (see AdBanner): only the type the app asks for.
 */
public final class AdPlacement {

    private AdPlacement() {
    }

    public enum Type {
        CONTENT
    }
}
