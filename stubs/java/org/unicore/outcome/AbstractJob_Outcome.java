// Stand-in for the job library's AbstractJob_Outcome: the outcome of a job, with its status.
package org.unicore.outcome;

import org.unicore.AJOIdentifier;

public class AbstractJob_Outcome extends Outcome {

	private final AJOIdentifier ajoId;
	private final String name;
	private final AbstractActionStatus status;

	public AbstractJob_Outcome(AJOIdentifier ajoId, String name, AbstractActionStatus status) {
		this.ajoId = ajoId;
		this.name = name;
		this.status = status;
	}

	public AbstractActionStatus getStatus() {
		return status;
	}

	public String toString() {
		return name + " (" + ajoId + "): " + status;
	}
}
