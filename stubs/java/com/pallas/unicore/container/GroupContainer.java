// Stand-in for the client host's GroupContainer: a container that holds others.
package com.pallas.unicore.container;

import java.util.Vector;

public class GroupContainer extends ActionContainer {

	private final Vector<ActionContainer> children = new Vector<ActionContainer>();

	public GroupContainer(GroupContainer parent) {
		super(parent);
	}

	public Vector<ActionContainer> getChildren() {
		return children;
	}
}
