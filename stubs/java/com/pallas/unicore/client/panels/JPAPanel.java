// Stand-in for the client host's JPAPanel: the panel, in BorderLayout, that edits one container.
package com.pallas.unicore.client.panels;

import com.pallas.unicore.container.ActionContainer;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class JPAPanel extends JPanel {

	protected static Logger logger = Logger.getLogger("com.pallas.unicore.client.panels");

	public JPAPanel(JFrame frame, ActionContainer container) {
		super(new BorderLayout());
	}

	/** Stores what the panel shows into its container. */
	public abstract void applyValues();

	/** Shows what its container holds. */
	public abstract void resetValues();

	public abstract void updateValues(boolean vsiteChanged);
}
