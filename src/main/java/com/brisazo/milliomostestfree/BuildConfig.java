package com.brisazo.milliomostestfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
