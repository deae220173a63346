// Stand-in for the job library's UserTask: runs an application with the resources it asks for.
package org.unicore.ajo;

import org.unicore.sets.ResourceSet;

public class UserTask extends AbstractAction {

	public UserTask(String name, Portfolio executable, ResourceSet resources, String env,
			String commandLine, String[] arguments, String stdout, String stderr, boolean verbose,
			boolean version, Portfolio input, boolean measureTime, boolean debug, boolean profile) {
		super(name, resources);
	}
}
