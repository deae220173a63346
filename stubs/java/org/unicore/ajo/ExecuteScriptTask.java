// Stand-in for the job library's ExecuteScriptTask: runs a script from a portfolio.
package org.unicore.ajo;

public class ExecuteScriptTask extends AbstractAction {

	private Portfolio executable;
	private ScriptType scriptType;

	public ExecuteScriptTask(String name) {
		super(name);
	}

	public void setExecutable(Portfolio executable) {
		this.executable = executable;
	}

	public void setScriptType(ScriptType scriptType) {
		this.scriptType = scriptType;
	}
}
