package org.valtara.unicore.plugins.boltzmann;

import com.pallas.unicore.client.panels.IPanelProvider;
import com.pallas.unicore.container.GroupContainer;
import com.pallas.unicore.container.UserContainer;
import com.pallas.unicore.container.errorspec.ErrorSet;
import com.pallas.unicore.container.errorspec.UError;
import com.pallas.unicore.resourcemanager.ResourceManager;
import com.pallas.unicore.utility.StringTools;

import java.io.File;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.unicore.ajo.ActionGroup;
import org.unicore.ajo.IncarnateFiles;
import org.unicore.ajo.UserTask;
import org.unicore.resources.Resource;
import org.unicore.resources.SoftwareResource;
import org.unicore.sets.ResourceEnumeration;
import org.unicore.sets.ResourceSet;

/**
 * The BoltzmannContainer is the Container responsible for storing the information 
 * from the input dialog, like the input files. When started it builds the ActionGroup 
 * object that defines the execution of the application. 
 */
public class BoltzmannContainer extends UserContainer 
	implements IPanelProvider {

	/**
	 * The APPLICATION_NAME constant defines the name of the application
	 * that is associated with this plugin.
	 */
	private final static String APPLICATION_NAME = "Boltzmann";
	
	/**
	 * The INPUT_FILENAME constant provides the name of the
	 * local input file.
	 */
	private final static String INPUT_FILENAME = "input";
	
	/**
	 * The serialVersionUID constant for this class.
	 */
	private static final long serialVersionUID = -4933274194596975934L;
	
	/**
	 * The filename variable is used to cache the name of the
	 * input file associated with this container.
	 */
	private String filename = "BoltzmannInput";
	
	/**
	 * The inputFile variable is a representation of the input
	 * file to be used on the client side. This File will be used
	 * to perform a local operation.
	 */
	private File inputFile;
	
	/** 
	 * The inputString variable caches the contents of our local input file.
	 * It is used to avoid rereading the file whenever we need to access
	 * its contents.
	 */
	private String inputString;
	
	/** 
	 * The samplePanel variable refers to the dialog tab for retrieving and
	 * showing the sample image.
	 */
	private transient BoltzmannSamplePanel samplePanel;
	
	/** 
	 * The controlPanel variable refers to the dialog tab for editing the control
	 * file and sending the file to the server.
	 */
	private transient BoltzmannControlPanel controlPanel;
		
	/** 
	 * Constructor that uses only the parent GroupContainer for
	 * the new object. Note that this parent instance has to be
	 * passed to the superclass.
	 */
	public BoltzmannContainer(GroupContainer container) {
		// The parent group is passed on so this task is created inside that group's job tree.
		super(container);
	}

	/** 
	 * This method returns the local input file in the form of a 
	 * {@link java.io.File}.
	 * @return the local input file associated with this container.
	 */
	public File getInputFile() {
		return inputFile;
	}

	/** 
	 * This method returns the local input file in the form of a string.
	 * @return the local input file associated with this container.
	 */
	public String getInputString() {
		return inputString;
	}

	/**
	 * This method builds the execution group, that is the actual instance of the
	 * ActionGroup interface responsible for defining the execution of this job. 
	 * The group consists of two tasks: incarnation of the input file and the 
	 * actual execution.
	 */
	protected void buildExecuteGroup() {
		logger.info("Building execution ActionGroup");
	
		// Create the input file for incarnation, converting the DOS line
		// endings into the Unix ones.
		byte[] contents = StringTools.dos2Unix(inputString).getBytes();
		// The text always lands in the Uspace under the name "input", whatever the local file was
		// called; the cached filename is not used here.
		IncarnateFiles incarnateFiles = new IncarnateFiles("INCARNATEFILES");
		incarnateFiles.addFile(INPUT_FILENAME, contents);
		
		// create the task to be executed
		ResourceSet resourceSet = getResourceSet().getResourceSetClone();
		resourceSet.add(getPreinstalledSoftware());
		UserTask task = 
			new UserTask(
					getName(), 
					null, 
					resourceSet,
					getEnv(),
					getCommandLine(),
					null,
					getRedirectStdout(),
					getRedirectStderr(),
					isVerboseOn(),
					isVersionOn(),
					null,
					getMeasureTime(), 
					getDebug(),
					getProfile());
	
		// create the execution group with the incarnation dependency
		executeGroup = 
			new ActionGroup(getName() + "_EXECUTION");
		// Both actions have to be in the group before a dependency between them is declared.
		executeGroup.add(incarnateFiles);
		executeGroup.add(task);
		try {
			// The dependency makes the task run only after the input file is incarnated. If it is
			// refused, the error is only logged and the group keeps both actions with no order
			// between them.
			executeGroup.addDependency(incarnateFiles, task);
		}
		catch (ActionGroup.InvalidDependencyException ex) {
			logger.log(Level.SEVERE, "Cannot add dependency.", ex);
		}
	}	

	/**
	 * This method is called from within the UNICORE client to check
	 * the consistency of the job and all subtasks.
	 * @return the ErrorSet object constructed from this container and the subtask.
	 */	
	public ErrorSet checkContents() {
		ErrorSet err = super.checkContents();
		// A container without an identifier is reported the same way as one with an empty name.
		if (id == null || getName().equals("")) {
			err.add(new UError(getIdentifier(), "No task name specified"));
		}
		// Input that is only whitespace counts as no input at all.
		if (inputString == null
				|| inputString.trim().length() == 0) {
			err.add(new UError(getIdentifier(), "No input file specified"));
		}		
		// The software check needs a chosen Vsite. Without one, no preinstalled software is
		// selected here.
		if (getVsite() != null) {
			checkSoftwareResource(err);
		}
		// The same ErrorSet is stored on the container and returned to the caller.
		setErrors(err);
		return err;
	}
		
	/**
	 * This is an internal method intended to check for the support of the executable 
	 * application at the selected remote site. 
	 * @param errorSet The ErrorSet object to which the any error detected during 
	 * the SW check is reported.
	 */
	private void checkSoftwareResource(ErrorSet errorSet) {
		// Software names are matched case-insensitively by prefix, so "boltzmann_mpi" and
		// "BOLTZMANN" both match APPLICATION_NAME.
		boolean softwareAvailable = false;
		ResourceSet set = ResourceManager.getResourceSet(getVsite()).getResourceSet();
		ResourceEnumeration e = set.elements();
		while (e.hasMoreElements()) {
			Resource r = e.nextElement();
			if (r instanceof SoftwareResource) {
				SoftwareResource swresource = (SoftwareResource) r;
				String swresourceName = swresource.getName();
				if (swresourceName.toUpperCase().startsWith(
						APPLICATION_NAME.toUpperCase())) {
					softwareAvailable = true;
					
					// use the software resource whose name starts with
					// APPLICATION_NAME; if several match, the last one wins.
					setPreinstalledSoftware(swresource);
				}
			}
		}
		if (!softwareAvailable) {
			errorSet.add(
					new UError(
							getIdentifier(),
							"Application " + APPLICATION_NAME
							+ " is not supported at site " + getVsite()));
		}
	}

	/**
	 * This method is called by the JPA on close in order to finalize any
	 * operation to be performed on the remote site. For this dialog there is
	 * nothing to do.
	 */
	public void finalizePanel() {
	}

	/**
	 * This method returns the number of dialog tabs to return with 
	 * getPanel(int).
	 * @return 2
	 */
	public int getNrOfPanels() {
		// This must agree with getPanel and getPanelTitle, which treat 0 as the sample tab and any
		// other index as the control tab.
		return 2;
	}

	/**
	 * This method returns the panel according to the index specified.
	 * @param i the panel index
	 * @return the sample panel for index 0, the control panel otherwise.
	 */
	public JPanel getPanel(int i) {
		if (i == 0) {
			// The panels are transient, so they are null again after deserialization and are
			// rebuilt here on first use.
			if (samplePanel == null) {
				samplePanel = new BoltzmannSamplePanel();
			}
			return samplePanel;			
		}
		if (controlPanel == null) {
			controlPanel = new BoltzmannControlPanel();
		}
		return controlPanel;
	}

	/**
	 * This method returns the tab title for the panels supported
	 * by this IPanelProvider.
	 * @return the tab title.
	 */
	public String getPanelTitle(int i) {
		if (i == 0) {
			return "Sample";
		}
		else {
			return "Control";
		}
	}

	/** 
	 * This method sets the local input file for this job and caches
	 * its name without extension.
	 * @param file the input file for this job.
	 */
	public final void setInputFile(File file) {
		inputFile = file;
		// A null file clears inputFile but keeps the previously cached filename.
		if (inputFile == null) return;
		filename = file.getName();
		// The name is cut at the first dot, so "run.v2.dat" becomes "run". A dot at index 0 is
		// kept, so ".cfg" stays ".cfg".
		int extensionIndex = filename.indexOf(".");
		if (extensionIndex > 0) {
			filename = filename.substring(0,extensionIndex);
		}		
	}

	/**
	 * This method stores the content of the input file in form
	 * of a String.
	 * @param string The file content
	 */
	public void setInputString(String string) {
		this.inputString = string;
	}
}
