package com.velvonex.Pet;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
