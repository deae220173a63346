// Stand-in for the client host's plugin base: what the client calls on every plugin it loads.
package com.pallas.unicore.client.util;

import com.pallas.unicore.client.Client;

public abstract class Plugable {

	private Client client;

	/** The client window that loaded this plugin; null where no window runs. */
	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public abstract String getPluginInfo();

	public abstract void startPlugin();

	public abstract void stopPlugin();
}
