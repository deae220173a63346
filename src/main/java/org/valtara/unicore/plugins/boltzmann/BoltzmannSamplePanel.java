package org.valtara.unicore.plugins.boltzmann;

import com.pallas.unicore.client.panels.ImagePanel;
import com.pallas.unicore.container.JobContainer;
import com.pallas.unicore.requests.GetFilesFromUspace;
import com.pallas.unicore.resourcemanager.ResourceManager;
import com.pallas.unicore.threadpool.IObserver;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;
import org.unicore.outcome.AbstractActionStatus;
import org.unicore.outcome.AbstractJob_Outcome;

/**
 * This tab of the JPA dialog lets the user fetch the sample image file
 * from the Uspace of the current job and shows it.
 */
public class BoltzmannSamplePanel extends JPanel implements IObserver {

	/**
	 * The serialVersionUID constant depends on the version of the class.
	 */
	static final long serialVersionUID = 9175578907213854759L;
	
	/** 
	 * The logger for this class is used to write informational messages.
	 */
	private static Logger logger = Logger.getLogger("org.valtara.unicore.plugins.boltzmann");
	
	/** 
	 * This is the name of the file with the sample result of the Boltzmann.
	 */
	private static final String SAMPLE_FILE = "sample.gif";
	
	/** 
	 * The imagePanel variable refers to the small GUI that is able to show 
	 * the image retrieved from the target Uspace.
	 */
	private ImagePanel imagePanel;
	
	/** 
	 * The Constructor for this panel.
	 */
	public BoltzmannSamplePanel() {
		// The image panel must exist before buildComponents puts it into the scroll pane.
		imagePanel = new ImagePanel(true);
		buildComponents();
	}

	/** 
	 * This method is responsible for creating the main graphical
	 * components of the dialog tab.
	 */
	private void buildComponents() {
		JPanel upperPanel = new JPanel();
		
		JButton getSampleButton = new JButton("Get Sample");
		getSampleButton.addActionListener(new GetSampleListener());
		upperPanel.add(getSampleButton);
		
		setLayout(new BorderLayout());
		add(upperPanel, BorderLayout.NORTH);
		add(new JScrollPane(imagePanel), BorderLayout.CENTER);
	}

	/** 
	 * This method returns the JobContainer that contains the data
	 * object of interest in the current implementation.
	 * @return the current Job container.
	 */
	private JobContainer getJobContainer() {
		// The sample is fetched from the Uspace of the current job in the tree.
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
	 * This method starts the GetFilesFromUspace request that gets the file
	 * "sample.gif" from the remote USITE.
	 */
	private void getSampleFile() {
		logger.info("Getting file " + SAMPLE_FILE);
		JobContainer parent = getJobContainer();
		AJOIdentifier ajoId = (AJOIdentifier) parent.getIdentifier();
		Vsite vsite = parent.getVsite();
		// Only one file is requested, so the request returns at most this one file.
		String[] filenames = {SAMPLE_FILE};
		GetFilesFromUspace request = 
			new GetFilesFromUspace(ajoId,filenames,vsite);
		// The observer is registered before start so the downloaded file reaches observableUpdate.
		request.addObserver(this);
		request.start();		
	}
	
	/** 
	 * This is the method called when the observed object notifies the UNICORE
	 * gui an event occurred. Here we intercept the GetFilesFromUspace request
	 * and, on success, show the first downloaded {@link java.io.File file} as image.
	 * @param theObserved the object being observed
	 * @param changeCode the code describing the outcome of the task @see AbstractJob_Outcome
	 */
	public void observableUpdate(Object theObserved, Object changeCode) {
		if (theObserved instanceof GetFilesFromUspace) {
			logger.info("GetFileFromUspace request returned.");
			AbstractJob_Outcome retVal = (AbstractJob_Outcome) changeCode;
			logger.info("GetFileFromUspace result: " + retVal.getStatus());
			// Only a successful request updates the image. On any other status the outcome is just
			// logged and the panel keeps its previous image.
			if (retVal.getStatus().isEquivalent(AbstractActionStatus.SUCCESSFUL)) {
				GetFilesFromUspace request = (GetFilesFromUspace) theObserved;
				// With a single requested file, the first local file is the downloaded sample
				// image.
				File imageFile = (File) request.getLocalFiles().firstElement();
				Image image = 
					Toolkit
						.getDefaultToolkit()
						.createImage(imageFile.getAbsolutePath());
				imagePanel.setImage(image);
				// Repainting makes the panel redraw with the new image straight away.
				imagePanel.repaint();
			}
		}
	}

	/**
	 * The GetSampleListener class is a handler for the {@link ActionEvent}s generated 
	 * by the push button appearing on top of the UNICORE client dialog.
	 */
	private class GetSampleListener implements ActionListener, Serializable {
		
		/** The listener for the action.
		 */		
		public void actionPerformed(ActionEvent event) {
			getSampleFile();
		}
	}

}
