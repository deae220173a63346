// Stand-in for the job library's AlternativeUspace: points an action at another job's Uspace.
package org.unicore.resources;

import org.unicore.AJOIdentifier;

public class AlternativeUspace extends Resource {

	private AJOIdentifier uspace;

	public AJOIdentifier getUspace() {
		return uspace;
	}

	public void setUspace(AJOIdentifier uspace) {
		this.uspace = uspace;
	}
}
