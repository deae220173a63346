// Stand-in for the job library's RetrieveOutcomeReply: a job's outcome, serialized.
package org.unicore.upl;

public class RetrieveOutcomeReply extends Reply {

	private final byte[] outcome;

	public RetrieveOutcomeReply(byte[] outcome) {
		super(0, "Outcome retrieved");
		this.outcome = outcome;
	}

	public byte[] getOutcome() {
		return outcome;
	}
}
