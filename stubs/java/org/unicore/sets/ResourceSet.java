// Stand-in for the job library's ResourceSet: keeps and enumerates resources.
package org.unicore.sets;

import java.io.Serializable;
import java.util.Vector;

import org.unicore.resources.Resource;

public class ResourceSet implements Serializable {

	private final Vector<Resource> resources = new Vector<Resource>();

	public void add(Resource resource) {
		resources.add(resource);
	}

	public ResourceEnumeration elements() {
		return new ResourceEnumeration(resources.iterator());
	}
}
