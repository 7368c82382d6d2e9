package com.brinovio.mobile.Parkson;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
