// Stand-in for the client host's holder of a resource set: a Vsite's resources, or those a task asks for.
package com.pallas.unicore.resourcemanager;

import java.io.Serializable;

import org.unicore.sets.ResourceEnumeration;
import org.unicore.sets.ResourceSet;

public class ResourceSetHolder implements Serializable {

	private final ResourceSet set;

	public ResourceSetHolder(ResourceSet set) {
		this.set = set;
	}

	public ResourceSet getResourceSet() {
		return set;
	}

	public ResourceSet getResourceSetClone() {
		ResourceSet clone = new ResourceSet();
		for (ResourceEnumeration e = set.elements(); e.hasMoreElements();) {
			clone.add(e.nextElement());
		}
		return clone;
	}
}
