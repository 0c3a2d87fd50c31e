package com.solmerel.intero;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
