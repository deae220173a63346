// Stand-in for the job library's Reply: a gateway's answer, its last entry saying how it went.
package org.unicore.upl;

import java.io.Serializable;

public class Reply implements Serializable {

	private final Entry entry;

	public Reply(int returnCode, String comment) {
		entry = new Entry(returnCode, comment);
	}

	public Entry getLastEntry() {
		return entry;
	}

	public static class Entry implements Serializable {

		private final int returnCode;
		private final String comment;

		Entry(int returnCode, String comment) {
			this.returnCode = returnCode;
			this.comment = comment;
		}

		public int getReturnCode() {
			return returnCode;
		}

		public String getComment() {
			return comment;
		}
	}
}
