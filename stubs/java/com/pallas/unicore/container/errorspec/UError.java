// Stand-in for the client host's UError: one error, with the identifier of the container it is in.
package com.pallas.unicore.container.errorspec;

import java.io.Serializable;

public class UError implements Serializable {

	private final Object identifier;
	private final String message;

	public UError(Object identifier, String message) {
		this.identifier = identifier;
		this.message = message;
	}

	public String toString() {
		return message + " (" + identifier + ")";
	}
}
