/*
 * Declares a native method that takes an integer scale and returns a boolean.
 */
package com.valnonor.hchyservice;

public class ValnoNorPlugin {
	public static native boolean setTimeScale(int scale_int) ;
}
