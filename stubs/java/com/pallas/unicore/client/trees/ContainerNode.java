// Stand-in for the client host's ContainerNode: a container in the job tree, with the panel that edits it.
package com.pallas.unicore.client.trees;

import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.container.ActionContainer;

public class ContainerNode {

	private final ActionContainer container;
	private final JPAPanel panel;

	public ContainerNode(ActionContainer container, JPAPanel panel) {
		this.container = container;
		this.panel = panel;
	}

	public ActionContainer getActionContainer() {
		return container;
	}

	public JPAPanel getPanel() {
		return panel;
	}
}
