// Stand-in for the client host's StringTools: text conversions.
package com.pallas.unicore.utility;

public class StringTools {

	/** Turns DOS (CRLF) and old Mac (CR) line ends into Unix ones (LF). */
	public static String dos2Unix(String text) {
		return text.replace("\r\n", "\n").replace('\r', '\n');
	}
}
