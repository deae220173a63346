// Stand-in for the job library's SoftwareResource: a named software package of a Vsite.
package org.unicore.resources;

public class SoftwareResource extends Resource {

	private final String name;

	public SoftwareResource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
