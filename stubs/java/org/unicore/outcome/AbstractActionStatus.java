// Stand-in for the job library's AbstractActionStatus: how an action ended.
package org.unicore.outcome;

import java.io.Serializable;

public class AbstractActionStatus implements Serializable {

	/**
	 * Only two statuses exist here; UNICORE's class also covers unfinished actions.
	 */
	public static final AbstractActionStatus SUCCESSFUL = new AbstractActionStatus("SUCCESSFUL");
	public static final AbstractActionStatus NOT_SUCCESSFUL = new AbstractActionStatus("NOT_SUCCESSFUL");

	private final String name;

	private AbstractActionStatus(String name) {
		this.name = name;
	}

	public boolean isEquivalent(AbstractActionStatus other) {
		return other != null && name.equals(other.name);
	}

	public String toString() {
		return name;
	}
}
