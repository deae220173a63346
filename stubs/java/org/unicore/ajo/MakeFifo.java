// Stand-in for the job library's MakeFifo: makes a fifo of its own name in the Uspace.
package org.unicore.ajo;

public class MakeFifo extends AbstractAction {

	private final Fifo fifo;

	public MakeFifo(String name) {
		super(name);
		fifo = new Fifo(name);
	}

	public Fifo getFifo() {
		return fifo;
	}
}
