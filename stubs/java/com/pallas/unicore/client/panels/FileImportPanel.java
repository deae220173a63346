// Stand-in for the client host's FileImportPanel: the files a task imports, one a line, kept in its container.
package com.pallas.unicore.client.panels;

import com.pallas.unicore.container.UserContainer;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FileImportPanel extends JPanel {

	private final JTextArea files = new JTextArea(5, 30);
	private final List<String> list;

	public FileImportPanel(UserContainer container) {
		this(container.getImports());
	}

	protected FileImportPanel(List<String> list) {
		super(new BorderLayout());
		this.list = list;
		add(new JScrollPane(files), BorderLayout.CENTER);
	}

	public void applyValues() {
		list.clear();
		for (String line : files.getText().split("\n")) {
			if (line.trim().length() > 0) {
				list.add(line.trim());
			}
		}
	}

	public void resetValues() {
		StringBuilder text = new StringBuilder();
		for (String file : list) {
			text.append(file).append('\n');
		}
		files.setText(text.toString());
	}

	/** The file lists depend on no Vsite, so there is nothing to update. */
	public void updateValues() {
	}
}
