package org.valtara.unicore.plugins.fifoplugin;

import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.client.trees.ContainerNode;
import com.pallas.unicore.client.util.ExtensionPlugable;
import com.pallas.unicore.container.JobContainer;
import com.pallas.unicore.requests.GetJobStatus;
import com.pallas.unicore.resourcemanager.ResourceManager;
import com.pallas.unicore.threadpool.IObserver;
import com.pallas.unicore.utility.UserMessages;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.unicore.Vsite;
import org.unicore.outcome.AbstractJob_Outcome;
import org.unicore.upl.ConsignJobReply;
import org.unicore.upl.Reply;

/**
 * Client plugin that submits a job writing to a fifo, moves the fifo
 * to the outcome and retrieves that outcome.
 *
 */

public class FifoPlugin extends ExtensionPlugable implements IObserver
{
	private static final Logger logger = Logger.getLogger("com.pallas.unicore.client.plugins.fifoplugin");


	private JButton startButton;
	private FifoRequest request;

	/**
	 * Return information about this plugin.
	 */
	public String getPluginInfo()
	{
		return "UNICORE AJO plugin example\n"
		+ "Demonstrating the use of raw AJOs inside the Client"
		+ "(C)2003 Example Corp";
	}

	/**
	 * This Plugin provides a start Button to the toolbar on the
	 * Vsite Panel
	 */

	public Component getVsiteToolBarComponent()
	{
		startButton.setToolTipText("This is the FIFO plugin");
		return startButton;
	}


	/**
	 * Called when the reply from the gateway ist received.
	 * Look if it was contains a return receipt and print out
	 * an appropriate message.
	 */

	public void observableUpdate(Object theObserved,
			Object changeCode)
			{
		if (theObserved instanceof FifoRequest)
		{
			Reply reply = (Reply)changeCode;
			if (!(reply instanceof ConsignJobReply))
			{
				String message = "Could not submit AJO.\n"
					+ "Reason: "
					+ (reply == null ? "no reply" : reply.getLastEntry().getComment());
				JOptionPane.showMessageDialog(getClient(), message);
				return;
			}

			String message = "AJO has been successfully submitted.\n"
				+ "Now moving fifo to outcome";
			JOptionPane.showMessageDialog(getClient(), message);
			sendMoveFifo();
		}
		else if (theObserved instanceof MoveFifoRequest)
		{
			Reply reply = (Reply)changeCode;
			if (!(reply instanceof ConsignJobReply))
			{
				String message = "Could not move fifo.\n"
					+ "Reason: "
					+ (reply == null ? "no reply" : reply.getLastEntry().getComment());
				JOptionPane.showMessageDialog(getClient(), message);
				return;
			}

			String message = "Fifo successfully move.\n"
				+ "Now getting outcome";

			JOptionPane.showMessageDialog(getClient(), message);
			sendGetOutcome();
		}
		else if (theObserved instanceof GetFifoOutcome)
		{
			AbstractJob_Outcome outcome = (AbstractJob_Outcome)changeCode;
			logger.info("OUTCOME: "+outcome);
		}
	}
			/**
			 * Send a GetJobStatus request to the gateway ...
			 */

			private void sendGetJobStatus()
			{
		logger.info("Sending GetStatus...");
		GetJobStatus getStatus = new GetJobStatus(request.getJob());
		getStatus.addObserver(this);
		getStatus.start();
			}

			/**
			 * Send a MoveFifo request to the gateway ...
			 */

			private void sendMoveFifo()
			{
		logger.info("Sending MoveFifo...");
		MoveFifoRequest moveFifo = new MoveFifoRequest(request.getJob().getVsite(),
				request.getJob(),
				request.getFifo());

		moveFifo.addObserver(this);
		moveFifo.start();
			}

			/**
			 * Send a GetOutcome request to the gateway ...
			 */

			private void sendGetOutcome()
			{
		logger.info("Sending GetOutcome...");
		GetFifoOutcome go = new GetFifoOutcome(request.getJob());

		go.addObserver(this);
		go.start();
			}


			/**
			 * Create GUI components ...
			 */

			public void startPlugin()
			{
		startButton = new JButton(new ServiceAction(this));
			}

			public void stopPlugin()
			{
			}

			private void submitServiceJob(Vsite vsite)
			{
		request = new FifoRequest(vsite);
		request.addObserver(this);
		request.start();
			}

			/**
			 * Action behind the start button ...
			 */
			private static class ServiceAction extends AbstractAction
			{
		private final FifoPlugin plugin;
		public ServiceAction(FifoPlugin plugin)
		{
			super("", ResourceManager.getIcon("submit.gif"));
			this.plugin = plugin;
		}

		/**
		 * Invoked when the button is clicked.
		 */

		public void actionPerformed(ActionEvent event)
		{
			// first make sure that a current job is set
			ContainerNode jobNode = plugin.getClient().
			getJPATree().getCurrentJobNode();
			if (jobNode == null) return;

			// apply any changes in the job panel
			JPAPanel panel =
				(JPAPanel)jobNode.getPanel();
			panel.applyValues();

			// check that a Vsite has been set
			JobContainer jobContainer =
				(JobContainer)jobNode.getActionContainer();
			Vsite vsite = jobContainer.getVsite();
			if (vsite == null)
			{
				UserMessages.info("No virtual site selected.");
				return;
			}

			// confirmation
			if (JOptionPane.showConfirmDialog
					(plugin.getClient(),
							"Execute fifo plugin at site "
							+ vsite + "?",
							"UNICORE: FIFO Plugin",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE
					) != JOptionPane.YES_OPTION)
			{
				return;
			}




			// submit the executable
			plugin.submitServiceJob(vsite);
		}
			}
}
