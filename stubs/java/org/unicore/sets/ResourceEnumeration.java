// Stand-in for the job library's ResourceEnumeration: walks a ResourceSet.
package org.unicore.sets;

import java.util.Iterator;

import org.unicore.resources.Resource;

public class ResourceEnumeration {

	private final Iterator<Resource> iterator;

	ResourceEnumeration(Iterator<Resource> iterator) {
		this.iterator = iterator;
	}

	public boolean hasMoreElements() {
		return iterator.hasNext();
	}

	public Resource nextElement() {
		return iterator.next();
	}
}
