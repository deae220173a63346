// Stand-in for the job library's ActionGroup: actions and the dependencies between them.
package org.unicore.ajo;

import java.util.Vector;

public class ActionGroup extends AbstractAction {

	private final Vector<AbstractAction> actions = new Vector<AbstractAction>();
	/**
	 * Only stored: nothing here reads them to order execution, unlike UNICORE, which runs actions
	 * by their dependencies.
	 */
	private final Vector<Dependency> dependencies = new Vector<Dependency>();

	public ActionGroup(String name) {
		super(name);
	}

	public void add(AbstractAction action) {
		actions.add(action);
	}

	public Vector<AbstractAction> getActions() {
		return actions;
	}

	public void addDependency(AbstractAction predecessor, AbstractAction successor)
			throws InvalidDependencyException {
		addDependency(new Dependency(predecessor, successor));
	}

	public void addDependency(Dependency dependency) throws InvalidDependencyException {
		if (!actions.contains(dependency.predecessor) || !actions.contains(dependency.successor)) {
			throw new InvalidDependencyException("Dependency on an action not in group " + getName());
		}
		dependencies.add(dependency);
	}

	public static class InvalidDependencyException extends Exception {
		public InvalidDependencyException(String message) {
			super(message);
		}
	}
}
