// Stand-in for the job library's AbstractJob: a job for one Vsite, endorsed by a user.
package org.unicore.ajo;

import org.unicore.AJOIdentifier;
import org.unicore.User;
import org.unicore.Vsite;

public class AbstractJob extends ActionGroup {

	private final AJOIdentifier ajoId = new AJOIdentifier();
	private Vsite vsite;
	private User endorser;

	public AbstractJob(String name) {
		super(name);
	}

	public AJOIdentifier getAJOId() {
		return ajoId;
	}

	public Vsite getVsite() {
		return vsite;
	}

	public void setVsite(Vsite vsite) {
		this.vsite = vsite;
	}

	public void setEndorser(User endorser) {
		this.endorser = endorser;
	}
}
