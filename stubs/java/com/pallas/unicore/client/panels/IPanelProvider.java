// Stand-in for the client host's IPanelProvider: a container that gives the client extra tabs.
package com.pallas.unicore.client.panels;

import javax.swing.JPanel;

public interface IPanelProvider {

	void finalizePanel();

	int getNrOfPanels();

	JPanel getPanel(int i);

	String getPanelTitle(int i);
}
