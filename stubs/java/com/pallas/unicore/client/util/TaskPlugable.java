// Stand-in for the client host's TaskPlugable: a plugin that makes tasks in a job and the panels that edit them.
package com.pallas.unicore.client.util;

import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.container.ActionContainer;
import com.pallas.unicore.container.GroupContainer;

public abstract class TaskPlugable extends Plugable {

	/** The number of the next task this plugin makes. */
	protected int counter = 1;

	public abstract ActionContainer getContainerInstance(GroupContainer parent);

	public abstract String getIconPath();

	public abstract String getName();

	public abstract JPAPanel getPanelInstance(ActionContainer container);
}
