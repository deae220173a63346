// Stand-in for the client host's ObservableRequestThread: a request to a gateway, in a thread of its own, that tells its observers the result.
package com.pallas.unicore.requests;

import com.pallas.unicore.security.JobConverter;
import com.pallas.unicore.threadpool.IObserver;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.unicore.User;
import org.unicore.Vsite;
import org.unicore.ajo.AbstractJob;
import org.unicore.outcome.AbstractActionStatus;
import org.unicore.outcome.AbstractJob_Outcome;
import org.unicore.upl.Reply;

public class ObservableRequestThread extends Thread {

	protected static Logger logger = Logger.getLogger("com.pallas.unicore.requests");

	private final Vector<IObserver> observers = new Vector<IObserver>();

	public void addObserver(IObserver observer) {
		observers.add(observer);
	}

	public void notifyObservers(Object theObserved, Object changeCode) {
		for (IObserver observer : observers) {
			observer.observableUpdate(theObserved, changeCode);
		}
	}

	/**
	 * Submits the job to the gateway of the Vsite.
	 * @return the gateway's reply: a ConsignJobReply when it took the job
	 */
	public Reply polling(AbstractJob job, Vsite vsite, User user) throws Exception {
		JobConverter.convert(job, true);
		return new GatewayConnection(vsite.getAddress()).sendMessage(job);
	}

	/** Sends a Uspace file request to the Vsite's gateway; returns its answer, or null where it failed. */
	protected UspaceFiles requestFiles(UspaceFiles files, Vsite vsite) {
		try {
			Reply reply = new GatewayConnection(vsite.getAddress()).sendMessage(files);
			if (reply instanceof UspaceFiles) {
				return (UspaceFiles) reply;
			}
			logger.warning(reply.getLastEntry().getComment());
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Uspace request failed.", e);
		}
		return null;
	}

	/** Tells the observers whether the Uspace request worked. */
	protected void notifyOutcome(UspaceFiles files, boolean successful) {
		notifyObservers(this, new AbstractJob_Outcome(files.getAJOId(), getClass().getSimpleName(),
				successful ? AbstractActionStatus.SUCCESSFUL : AbstractActionStatus.NOT_SUCCESSFUL));
	}
}
