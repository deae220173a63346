// Stand-in for the job library's RetrieveOutcome: asks a Vsite's gateway for a job's outcome.
package org.unicore.upl;

import java.io.Serializable;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;

public class RetrieveOutcome implements Serializable {

	private final AJOIdentifier ajoId;
	private final Vsite vsite;

	public RetrieveOutcome(AJOIdentifier ajoId, Vsite vsite) {
		this.ajoId = ajoId;
		this.vsite = vsite;
	}

	public AJOIdentifier getAJOId() {
		return ajoId;
	}
}
