// Stand-in for the job library's AJOIdentifier: a job's identifier, unique across runs.
package org.unicore;

import java.io.Serializable;
import java.util.UUID;

public class AJOIdentifier implements Serializable {

	private final String value = UUID.randomUUID().toString();

	public boolean equals(Object other) {
		return other instanceof AJOIdentifier && value.equals(((AJOIdentifier) other).value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	public String toString() {
		return value;
	}
}
