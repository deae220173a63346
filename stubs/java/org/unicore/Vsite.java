// Stand-in for the job library's Vsite: a virtual site, named, at a gateway's address ("host:port").
package org.unicore;

import java.io.Serializable;

public class Vsite implements Serializable {

	private final String name;
	private final String address;

	public Vsite(String name, String address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String toString() {
		return name;
	}
}
