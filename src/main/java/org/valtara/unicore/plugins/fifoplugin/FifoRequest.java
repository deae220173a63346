package org.valtara.unicore.plugins.fifoplugin;

import com.pallas.unicore.requests.ObservableRequestThread;
import com.pallas.unicore.resourcemanager.ResourceManager;

import java.util.logging.Level;

import org.unicore.User;
import org.unicore.Vsite;
import org.unicore.ajo.AbstractJob;
import org.unicore.ajo.ActionGroup;
import org.unicore.ajo.Dependency;
import org.unicore.ajo.ExecuteScriptTask;
import org.unicore.ajo.Fifo;
import org.unicore.ajo.IncarnateFiles;
import org.unicore.ajo.MakeFifo;
import org.unicore.ajo.MakePortfolio;
import org.unicore.ajo.MoveFifoToOutcome;
import org.unicore.ajo.ScriptType;
import org.unicore.upl.Reply;

/**
 * Submits a job that creates a fifo and runs a perl script
 * writing numbers into it.
 *
 */

public class FifoRequest extends ObservableRequestThread
{

  private Vsite vsite;
  private AbstractJob job;
  private Fifo fifo;

	public FifoRequest(Vsite vsite)
	{
		this.vsite = vsite;
	}

  public Fifo getFifo()
  {
  	return fifo;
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
		MakeFifo makeFifo = new MakeFifo("fifo");
		fifo = makeFifo.getFifo();

		String script = "open(FIFO,\">fifo\");\n";
		script += "$number=0;\n";
		script += "while(true) {\n";
		script += "print FIFO \"$number\\n\";\n";
		script += "$number++;\n";
		script += "}\n";

		byte[] contents = script.getBytes();

		// define a task that will incarnate
		// the script file in the USPACE
		IncarnateFiles incarnateFiles = new IncarnateFiles("IncarnateFiles");
		incarnateFiles.addFile("TestScript", contents);

		// define a task that will build a portfolio
		// from the script file in the USPACE
		MakePortfolio makePortfolio = new MakePortfolio("MakePortfolio");
		makePortfolio.addFile("TestScript");

		// define a task that will execute the perl script in the USPACE
		// note that now no arguments need to be directly specified since we
		// include the script in the Portfolio
		ExecuteScriptTask scriptTask = new ExecuteScriptTask("Script");
		scriptTask.setExecutable(makePortfolio.getPortfolio());
		scriptTask.setScriptType(ScriptType.PERL);

		MoveFifoToOutcome moveFifo = new MoveFifoToOutcome("MoveFifo"); 
		moveFifo.setTarget(makeFifo.getFifo());

		User user = ResourceManager.getUser(vsite);

		// create AJO
		job = new AbstractJob("AJORequest_"
				+ ResourceManager.getNextObjectIdentifier()
				);
		job.setVsite(vsite);
		job.setEndorser(user);

		// add tasks to job
		job.add(makeFifo);
		job.add(incarnateFiles);
		job.add(makePortfolio);
		job.add(scriptTask);

		// make dependencies
		try
		{
			job.addDependency(new Dependency(makeFifo, incarnateFiles));

			job.addDependency(new Dependency(incarnateFiles, makePortfolio));
			job.addDependency(new Dependency(makePortfolio, scriptTask));
		}
		catch(ActionGroup.InvalidDependencyException e)
		{
			logger.log (Level.SEVERE, "Cannot add Dependency", e );
		}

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
