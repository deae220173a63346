// Stand-in for the job library's ConsignForm: converts a received outcome (here it is already plain).
package org.unicore.utility;

import org.unicore.outcome.AbstractJob_Outcome;

public class ConsignForm {

	public static AbstractJob_Outcome convertFrom(AbstractJob_Outcome outcome) {
		return outcome;
	}
}
