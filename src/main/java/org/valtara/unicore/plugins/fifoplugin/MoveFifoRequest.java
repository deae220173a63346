package org.valtara.unicore.plugins.fifoplugin;

import com.pallas.unicore.requests.ObservableRequestThread;
import com.pallas.unicore.resourcemanager.ResourceManager;

import java.util.logging.Level;

import org.unicore.User;
import org.unicore.Vsite;
import org.unicore.ajo.AbstractJob;
import org.unicore.ajo.Fifo;
import org.unicore.ajo.MoveFifoToOutcome;
import org.unicore.resources.AlternativeUspace;
import org.unicore.upl.Reply;

/**
 * Submits a job that moves the fifo of an earlier job to the outcome.
 *
 */

public class MoveFifoRequest extends ObservableRequestThread
{

  private Vsite vsite;
  private AbstractJob job;
  private AbstractJob fifoJob;
  private Fifo fifo;

	public MoveFifoRequest(Vsite vsite, AbstractJob fifoJob, Fifo fifo)
	{
		this.vsite = vsite;
		this.fifoJob = fifoJob;
		this.fifo = fifo;
	}

	public AbstractJob getJob()
	{
		return job;
	}

	/**
	 * Build the AJO and send it to the gateway.
	 */

	public void run()
	{
		
		AlternativeUspace uspace = new AlternativeUspace();
		uspace.setUspace(fifoJob.getAJOId());
		
		MoveFifoToOutcome moveFifo = new MoveFifoToOutcome("MoveFifo"); 
		moveFifo.setTarget(fifo);
		moveFifo.addResource(uspace);

		User user = ResourceManager.getUser(vsite);

		// create AJO
		job = new AbstractJob("AJORequest_"
				      + ResourceManager.getNextObjectIdentifier()
				      );
		job.setVsite(vsite);
		job.setEndorser(user);

		// add tasks to job

		job.add(moveFifo);


		// submit the job
		Reply reply = null;
		try
		{
			reply = polling(job, vsite, user);
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE,
				"Submitting AJO in polling mode failed.", e);
		}

		// notify the observers
		notifyObservers(this, reply);
	}
}
