// Stand-in for the client host's UserContainer: a task that runs an application, built into an execute group on submission.
package com.pallas.unicore.container;

import com.pallas.unicore.resourcemanager.ResourceSetHolder;

import java.util.Vector;

import org.unicore.ajo.ActionGroup;
import org.unicore.resources.SoftwareResource;
import org.unicore.sets.ResourceSet;

public abstract class UserContainer extends ActionContainer {

	protected ActionGroup executeGroup;

	private final ResourceSetHolder resourceSet = new ResourceSetHolder(new ResourceSet());
	private final Vector<String> imports = new Vector<String>();
	private final Vector<String> exports = new Vector<String>();
	private SoftwareResource preinstalledSoftware;

	public UserContainer(GroupContainer parent) {
		super(parent);
	}

	/** Builds executeGroup; the host calls it when the job is submitted. */
	protected abstract void buildExecuteGroup();

	public ResourceSetHolder getResourceSet() {
		return resourceSet;
	}

	public SoftwareResource getPreinstalledSoftware() {
		return preinstalledSoftware;
	}

	public void setPreinstalledSoftware(SoftwareResource software) {
		preinstalledSoftware = software;
	}

	public Vector<String> getImports() {
		return imports;
	}

	public Vector<String> getExports() {
		return exports;
	}

	// The stand-in's tasks keep the client's defaults for how the application runs.

	public String getEnv() {
		return null;
	}

	public String getCommandLine() {
		return null;
	}

	public String getRedirectStdout() {
		return null;
	}

	public String getRedirectStderr() {
		return null;
	}

	public boolean isVerboseOn() {
		return false;
	}

	public boolean isVersionOn() {
		return false;
	}

	public boolean getMeasureTime() {
		return false;
	}

	public boolean getDebug() {
		return false;
	}

	public boolean getProfile() {
		return false;
	}
}
