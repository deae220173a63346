// Stand-in for the client host's JobConverter: would sign a message; the gateway stand-in takes it plain.
package com.pallas.unicore.security;

public class JobConverter {

	public static void convert(Object message, boolean sign) {
	}
}
