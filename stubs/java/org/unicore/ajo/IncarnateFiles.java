// Stand-in for the job library's IncarnateFiles: files to write into the Uspace, by name.
package org.unicore.ajo;

import java.util.LinkedHashMap;
import java.util.Map;

public class IncarnateFiles extends AbstractAction {

	private final LinkedHashMap<String, byte[]> files = new LinkedHashMap<String, byte[]>();

	public IncarnateFiles(String name) {
		super(name);
	}

	public void addFile(String fileName, byte[] contents) {
		files.put(fileName, contents);
	}

	public Map<String, byte[]> getFiles() {
		return files;
	}
}
