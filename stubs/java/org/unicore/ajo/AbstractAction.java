// Stand-in for the job library's AbstractAction: a named action of a job, with the resources it asks for.
package org.unicore.ajo;

import java.io.Serializable;

import org.unicore.resources.Resource;
import org.unicore.sets.ResourceSet;

public class AbstractAction implements Serializable {

	private final String name;
	private final ResourceSet resources;

	public AbstractAction(String name) {
		this(name, new ResourceSet());
	}

	protected AbstractAction(String name, ResourceSet resources) {
		this.name = name;
		this.resources = resources;
	}

	public String getName() {
		return name;
	}

	public ResourceSet getResources() {
		return resources;
	}

	public void addResource(Resource resource) {
		resources.add(resource);
	}
}
