/*
 * Declares static native entry points implemented in the aesjni library, which the static
 * initializer loads when the class is first initialized.
 */
package com.jallero.aesjni;

/**
 * Native JNI接口，实现位于 aesjni 库
 */
public class ttt {
	
	static {
		// If the library cannot be found, class initialization fails with UnsatisfiedLinkError, so
		// no native method here can be called.
		System.loadLibrary("aesjni");
	}

	public static native String cc(Object context, String source);

	public static native String dd(Object context, String content,
			String iv);

	public static native String ecb(Object context, String source, String key);

	public static native String getWishServiceSignKey(Object context,String secret);

}
