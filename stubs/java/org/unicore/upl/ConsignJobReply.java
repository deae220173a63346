// Stand-in for the job library's ConsignJobReply: the gateway took the job.
package org.unicore.upl;

public class ConsignJobReply extends Reply {

	public ConsignJobReply(String comment) {
		super(0, comment);
	}
}
