package com.torvolix.buttandlegsworkout;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
