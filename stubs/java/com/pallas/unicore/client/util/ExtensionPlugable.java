// Stand-in for the client host's ExtensionPlugable: a plugin that adds its own controls to the client.
package com.pallas.unicore.client.util;

import java.awt.Component;

public abstract class ExtensionPlugable extends Plugable {

	/** The component this plugin puts on the Vsite toolbar, or null for none. */
	public Component getVsiteToolBarComponent() {
		return null;
	}
}
