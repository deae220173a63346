// Stand-in for the job library's User: the person who endorses a job.
package org.unicore;

import java.io.Serializable;

public class User implements Serializable {

	private final String name;

	public User(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
