// Stand-in for the job library's Outcome: what a job or action left behind.
package org.unicore.outcome;

import java.io.Serializable;

public class Outcome implements Serializable {
}
