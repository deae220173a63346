package org.valtara.unicore.plugins.boltzmann;

import com.pallas.unicore.client.editor.RemoteTextEditor;
import com.pallas.unicore.client.panels.FileExportPanel;
import com.pallas.unicore.client.panels.FileImportPanel;
import com.pallas.unicore.client.panels.JPAPanel;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This is the GUI panel that allows for changing the container properties.
 * The goal is to enable the user to fill a BoltzmannContainer object 
 * that contains all the information of the job.
 * This is achieved by manipulating the content of the tabs for the
 * input file, Imports and Exports. The content of the text area for the input
 * file is also saved.
 */
public class BoltzmannJPAPanel extends JPAPanel {
	
	/**
	 * The serialVersionUID constant depends on the version of the class.
	 */
	static final long serialVersionUID = 1553160802311526855L;
	
	/** 
	 * The container variable refers to the BoltzmannContainer associated with this dialog.
	 */
	private BoltzmannContainer container;
	
	/**
	 * The importPanel variable is set by {@link #buildComponents()} method.
	 */
	private FileImportPanel importPanel;

	/**
	 * The exportPanel variable is set by {@link #buildComponents()} method.	
	 */
	private FileExportPanel exportPanel;
	
	/**
	 * The nameTextField variable is the GUI object allowing for setting the job name
	 * identifier.
	 */
	private JTextField nameTextField;
	
	/**
	 * The textEditor variable is a Panel providing a text editor to edit
	 * the local input file.
	 */
	private RemoteTextEditor textEditor;

	/**
	 * This is the constructor for this panel. Here the various panels are
	 * created by the buildComponents method. Inside each panel a title is set
	 * up to allow the user to identify it.
	 * @param frame JFrame
	 * @param cont BoltzmannContainer
	 */
	public BoltzmannJPAPanel(JFrame frame, BoltzmannContainer cont) {
		// textEditor and container must be set before buildComponents, which puts the editor into
		// a tab and hands the container to the import and export panels.
		super(frame, cont);
		textEditor = new RemoteTextEditor();
		container = cont;
		buildComponents();
	}

	/**
	 * This method creates the specific panels and add them to this JPanel.
	 */
	private void buildComponents() {
		
		// do the components for the task name
		nameTextField = new JTextField(20);
		nameTextField.setToolTipText("Enter identifier for this task");
		JPanel jp = new JPanel();
		jp.add(new JLabel("Name: "));
		jp.add(nameTextField);
		this.add(jp, BorderLayout.NORTH);

		// do the components for the inputs
		importPanel =
			new FileImportPanel(container);
		importPanel.setBorder(
				new TitledBorder(
						"File Imports"));
		

		// do the components for the outputs
		exportPanel =
			new FileExportPanel(container);
		exportPanel.setBorder(
				new TitledBorder(
						"File Exports"));

		// add control panels to a JTabbedPane
		JTabbedPane tabbedPane = new JTabbedPane();
		// Tab order defines what the user sees first: input file, then imports, then exports.
		tabbedPane.add(textEditor, "Input File");
		tabbedPane.add(importPanel, "Imports");
		tabbedPane.add(exportPanel, "Exports");

		this.add(jp, BorderLayout.NORTH);
		this.add(tabbedPane, BorderLayout.CENTER);
		setBorder(new TitledBorder("Boltzmann"));
	}

	/**
	 * This method is called when the user hits the OK button in order to apply the
	 * changes made so far into the GUI objects. These changes are transferred to
	 * the BoltzmannContainer object.
	 */
	public void applyValues() {
		logger.info("Applying values...");
		// The name is trimmed and spaces become underscores, so " my run " becomes "my_run". It is
		// written back so the field shows what is stored.
		nameTextField.setText(nameTextField.getText().trim().replace(' ', '_'));
		container.setName(nameTextField.getText());
		// A null file from the editor keeps the container's earlier cached filename.
		container.setInputFile(textEditor.getFile());
		container.setInputString(textEditor.getText());
		// The import and export panels apply their own values into the same container.
		importPanel.applyValues();
		exportPanel.applyValues();
	}

	/**
	 * This method is called when the dialog is open for the first time and the objects
	 * in the dialog have to set to the current content of the BoltzmannContainer object.
	 */
	public void resetValues() {
		logger.info("Resetting values...");
		// Without an identifier the name field is left empty, even if the container already has a
		// name.
		if (container.getIdentifier() == null || container.getName() == null) {
			nameTextField.setText("");
		}
		else {
			nameTextField.setText(container.getName());
		}
		// The text is set before the file, mirroring applyValues, which stores the file before the
		// text.
		textEditor.setText(container.getInputString());
		textEditor.setFile(container.getInputFile());		
		importPanel.resetValues();
		exportPanel.resetValues();
	}

	/**
	 * This method updates in the dialog the values that depend on the USite and/or VSite.
	 * @param vsiteChanged set to true if the VSite (or USite) content has to be updated, 
	 * false otherwise.
	 */
	public void updateValues(boolean vsiteChanged) {
		logger.info("Updating values, vsiteChanged: " + vsiteChanged);
		// The editor and the file panels are refreshed only when the Vsite changes; other updates
		// are ignored.
		if (vsiteChanged) {
			textEditor.setVsite(container.getVsite());
			importPanel.updateValues();
			exportPanel.updateValues();
		}
	}
}
