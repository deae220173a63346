// Stand-in for the job library's Dependency: one action runs after another.
package org.unicore.ajo;

import java.io.Serializable;

public class Dependency implements Serializable {

	final AbstractAction predecessor;
	final AbstractAction successor;

	public Dependency(AbstractAction predecessor, AbstractAction successor) {
		this.predecessor = predecessor;
		this.successor = successor;
	}
}
