// Stand-in for the client host's GetFilesFromUspace: fetches files of a job's Uspace into local files.
package com.pallas.unicore.requests;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;
import java.util.logging.Level;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;

public class GetFilesFromUspace extends ObservableRequestThread {

	private final UspaceFiles files;
	private final Vsite vsite;
	private final Vector<File> localFiles = new Vector<File>();

	public GetFilesFromUspace(AJOIdentifier ajoId, String[] names, Vsite vsite) {
		files = new UspaceFiles(ajoId, names, null);
		this.vsite = vsite;
	}

	/** The fetched files, in the order they were named. */
	public Vector<File> getLocalFiles() {
		return localFiles;
	}

	public void run() {
		UspaceFiles fetched = requestFiles(files, vsite);
		if (fetched != null) {
			try {
				File dir = Files.createTempDirectory("uspace").toFile();
				for (int i = 0; i < fetched.getNames().length; i++) {
					File file = new File(dir, fetched.getNames()[i]);
					Files.write(file.toPath(), fetched.getContents()[i]);
					localFiles.add(file);
				}
			}
			catch (IOException e) {
				logger.log(Level.SEVERE, "Cannot write the fetched files.", e);
				fetched = null;
			}
		}
		notifyOutcome(files, fetched != null);
	}
}
