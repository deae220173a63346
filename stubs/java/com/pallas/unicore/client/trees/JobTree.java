// Stand-in for the client host's job trees (the JPA and the JMC tree): the current job and the focussed object.
package com.pallas.unicore.client.trees;

import com.pallas.unicore.container.JobContainer;

public class JobTree {

	private ContainerNode currentJobNode;
	private Object focussedObject;

	public ContainerNode getCurrentJobNode() {
		return currentJobNode;
	}

	public void setCurrentJobNode(ContainerNode node) {
		currentJobNode = node;
	}

	public JobContainer getCurrentJob() {
		return currentJobNode == null ? null : (JobContainer) currentJobNode.getActionContainer();
	}

	public Object getFocussedObject() {
		return focussedObject;
	}

	public void setFocussedObject(Object object) {
		focussedObject = object;
	}
}
