// Stand-in for the job library's Portfolio: a named set of Uspace files.
package org.unicore.ajo;

import java.io.Serializable;
import java.util.Vector;

public class Portfolio implements Serializable {

	final Vector<String> files = new Vector<String>();
}
