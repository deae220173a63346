// Stand-in for the client host's SendFilesToUspace: writes files into a job's Uspace.
package com.pallas.unicore.requests;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;

public class SendFilesToUspace extends ObservableRequestThread {

	private final UspaceFiles files;
	private final Vsite vsite;

	public SendFilesToUspace(AJOIdentifier ajoId, String[] names, byte[][] contents, Vsite vsite) {
		files = new UspaceFiles(ajoId, names, contents);
		this.vsite = vsite;
	}

	public void run() {
		notifyOutcome(files, requestFiles(files, vsite) != null);
	}
}
