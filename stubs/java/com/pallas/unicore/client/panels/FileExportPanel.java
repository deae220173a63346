// Stand-in for the client host's FileExportPanel: the files a task exports, one a line, kept in its container.
package com.pallas.unicore.client.panels;

import com.pallas.unicore.container.UserContainer;

public class FileExportPanel extends FileImportPanel {

	public FileExportPanel(UserContainer container) {
		super(container.getExports());
	}
}
