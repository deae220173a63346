// Stand-in for the client host's Uspace file request, and the gateway's answer to it: files of a job's Uspace, by name.
package com.pallas.unicore.requests;

import org.unicore.AJOIdentifier;
import org.unicore.upl.Reply;

public class UspaceFiles extends Reply {

	private final AJOIdentifier ajoId;
	private final String[] names;
	private byte[][] contents;

	/** @param contents the files to write, or null to read them */
	public UspaceFiles(AJOIdentifier ajoId, String[] names, byte[][] contents) {
		super(0, "Uspace files of job " + ajoId);
		this.ajoId = ajoId;
		this.names = names;
		this.contents = contents;
	}

	public AJOIdentifier getAJOId() {
		return ajoId;
	}

	public String[] getNames() {
		return names;
	}

	public byte[][] getContents() {
		return contents;
	}

	public void setContents(byte[][] contents) {
		this.contents = contents;
	}
}
