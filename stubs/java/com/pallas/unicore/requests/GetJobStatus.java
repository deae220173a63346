// Stand-in for the client host's GetJobStatus: nothing starts it, so it asks nothing.
package com.pallas.unicore.requests;

import org.unicore.ajo.AbstractJob;

public class GetJobStatus extends ObservableRequestThread {

	public GetJobStatus(AbstractJob job) {
	}
}
