// Stand-in for the client host's ErrorSet: the errors found in a job's containers.
package com.pallas.unicore.container.errorspec;

import java.util.Vector;

public class ErrorSet extends Vector<UError> {
}
