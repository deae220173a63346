// Stand-in for the job library's Fifo: a named fifo in the Uspace.
package org.unicore.ajo;

import java.io.Serializable;

public class Fifo implements Serializable {

	private final String name;

	Fifo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
