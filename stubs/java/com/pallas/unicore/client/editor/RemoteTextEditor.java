// Stand-in for the client host's RemoteTextEditor: a text editor that can load a local file.
package com.pallas.unicore.client.editor;

import com.pallas.unicore.utility.UserMessages;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.unicore.Vsite;

public class RemoteTextEditor extends JPanel {

	private final JTextArea text = new JTextArea(15, 50);
	private File file;

	public RemoteTextEditor() {
		super(new BorderLayout());
		JButton open = new JButton("Open local file...");
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JFileChooser chooser = new JFileChooser();
				if (chooser.showOpenDialog(RemoteTextEditor.this) == JFileChooser.APPROVE_OPTION) {
					load(chooser.getSelectedFile());
				}
			}
		});
		JPanel top = new JPanel();
		top.add(open);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(text), BorderLayout.CENTER);
	}

	private void load(File chosen) {
		try {
			setText(new String(Files.readAllBytes(chosen.toPath())));
			setFile(chosen);
		}
		catch (IOException e) {
			UserMessages.warning("Cannot read " + chosen + ": " + e.getMessage());
		}
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String string) {
		text.setText(string);
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/** The host's editor can open files at the Vsite; the stand-in opens local files only. */
	public void setVsite(Vsite vsite) {
	}
}
