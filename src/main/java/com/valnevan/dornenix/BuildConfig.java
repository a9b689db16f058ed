package com.valnevan.dornenix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
