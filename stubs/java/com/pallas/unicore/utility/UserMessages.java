// Stand-in for the client host's UserMessages: messages to the user, logged and, under a display, shown.
package com.pallas.unicore.utility;

import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class UserMessages {

	private static final Logger logger = Logger.getLogger("com.pallas.unicore.utility");

	public static void info(String message) {
		logger.info(message);
		show(message, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void warning(String message) {
		logger.warning(message);
		show(message, JOptionPane.WARNING_MESSAGE);
	}

	private static void show(String message, int type) {
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(null, message, "Client", type);
		}
	}
}
