package org.valtara.unicore.plugins.boltzmann;

import com.pallas.unicore.client.editor.RemoteTextEditor;
import com.pallas.unicore.container.JobContainer;
import com.pallas.unicore.requests.SendFilesToUspace;
import com.pallas.unicore.resourcemanager.ResourceManager;
import com.pallas.unicore.threadpool.IObserver;
import com.pallas.unicore.utility.StringTools;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;
import org.unicore.outcome.AbstractJob_Outcome;

/**
 * This tab of the JPA dialog is responsible for sending the control file 
 * to the remote server after editing it in the dialog.
 * <p>
 * It performs the following tasks:
 * <p>
 * (1) Enable the user to edit the contents of the control file (named 
 * "control" on the server side), with the help of the RemoteTextEditor 
 * utility of UNICORE.
 * <p>
 * (2) Send the content of the edit field to the server, by starting a 
 * SendFilesToUspace request.
 * <p>
 */
public class BoltzmannControlPanel extends JPanel implements IObserver {

	/**
	 * The serialVersionUID constant depends on the version of the class.
	 */
	static final long serialVersionUID = 9175578907213854759L;
	
	/** 
	 * The logger for this class is used to write informational messages.
	 */
	private static Logger logger = Logger.getLogger("org.valtara.unicore.plugins.boltzmann");
	
	/** 
	 * The CONTROL_FILE constant is the name of the control file to be sent
	 * to the server.
	 */
	private static final String CONTROL_FILE = "control";
	
	/** 
	 * The editor variable refers to the object providing the graphical
	 * representation and the interaction with the user for editing the
	 * Boltzmann control file.
	 */
	private RemoteTextEditor editor;
	
	/** 
	 * The Constructor for this panel.
	 */
	public BoltzmannControlPanel() {
		buildComponents();
	}

	/** 
	 * This method is responsible for creating the main graphical
	 * components of the dialog tab.
	 */
	private void buildComponents() {
		JPanel upperPanel = new JPanel();
		
		// The button only starts the request; the result arrives later through observableUpdate.
		JButton sendButton = new JButton("Send Control File");
		sendButton.addActionListener(new SendListener());
		upperPanel.add(sendButton);
		
		editor = new RemoteTextEditor();
		
		setLayout(new BorderLayout());
		add(upperPanel, BorderLayout.NORTH);
		add(new JScrollPane(editor), BorderLayout.CENTER);
	}

	/** 
	 * This method returns the JobContainer that contains the data
	 * object of interest in the current implementation.
	 * @return the current Job container.
	 */
	private JobContainer getJobContainer() {
		// The file goes to the Uspace of the current job, not to a job taken from the focussed
		// container.
		return ResourceManager.getCurrentInstance().getJMCTree().getCurrentJob();
	}
	
	/** 
	 * This method returns the BoltzmannContainer that is currently
	 * focussed in the job tree.
	 * @return the focussed Boltzmann container.
	 */
	private BoltzmannContainer getBoltzmannContainer() {
		return (BoltzmannContainer) ResourceManager.getCurrentInstance().getJMCTree().getFocussedObject();
	}
	
	/** 
	 * This method starts the SendFilesToUspace request that sends the 
	 * "control" file to the remote USITE.
	 */
	private void sendControlFile() {
		logger.info("Sending  control file");
		JobContainer parent = getJobContainer();
		AJOIdentifier ajoId = (AJOIdentifier) parent.getIdentifier();
		Vsite vsite = parent.getVsite();
		// filenames[i] and contents[i] must line up; there is exactly one entry here.
		String[] filenames = {CONTROL_FILE};
		byte[][] contents = new byte[1][];
		
		// The editor output needs to be converted to Unix format
		// before sending it.
		String inputString = StringTools.dos2Unix(editor.getText());
		// getBytes uses the platform default charset, so non-ASCII text is encoded as on the
		// client machine.
		contents[0] = inputString.getBytes();
		SendFilesToUspace request = 
			new SendFilesToUspace(ajoId,filenames,contents,vsite);
		// The observer is registered before start so that this panel receives the completion
		// notice.
		request.addObserver(this);
		request.start();		
	}
	
	/** 
	 * This is the method called when the observed object notifies the UNICORE
	 * gui an event occurred. Here we intercept the SendFilesToUspace request
	 * and log its result.
	 * @param theObserved the object being observed
	 * @param changeCode the code describing the outcome of the task @see AbstractJob_Outcome
	 */
	public void observableUpdate(Object theObserved, Object changeCode) {
		// Only SendFilesToUspace notifications are handled, and changeCode is taken to be an
		// AbstractJob_Outcome. The status is only logged; nothing is shown to the user.
		if (theObserved instanceof SendFilesToUspace) {
			logger.info("SendFilesToUspace request returned.");
			AbstractJob_Outcome retVal = (AbstractJob_Outcome) changeCode;
			logger.info("SendFilesToUspace result: " + retVal.getStatus());
		}
	}

	/**
	 * The SendListener class is a handler for the {@link ActionEvent}s generated 
	 * by the push button appearing on top of the UNICORE client dialog.
	 */
	private class SendListener implements ActionListener, Serializable {
		
		/** The listener for the action.
		 */		
		public void actionPerformed(ActionEvent event) {
			sendControlFile();
		}
	}

}
