// Stand-in for the job library's ScriptType: the interpreter of a script.
package org.unicore.ajo;

import java.io.Serializable;

public class ScriptType implements Serializable {

	public static final ScriptType PERL = new ScriptType();
}
