// Stand-in for the job library's MoveFifoToOutcome: streams a fifo's data behind the job's outcome.
package org.unicore.ajo;

public class MoveFifoToOutcome extends AbstractAction {

	private Fifo target;

	public MoveFifoToOutcome(String name) {
		super(name);
	}

	public Fifo getTarget() {
		return target;
	}

	public void setTarget(Fifo target) {
		this.target = target;
	}
}
