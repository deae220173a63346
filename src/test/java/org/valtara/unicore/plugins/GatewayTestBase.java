/*
 * Runs once per test class, before and after its tests, so all tests of a class share one gateway,
 * one uspace root and one log. Tests find a job's files under the temporary folder's root and poll
 * log for what background requests reported.
 */
package org.valtara.unicore.plugins;

import gateway.Gateway;

import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;
import org.unicore.Vsite;

/**
 * Starts the gateway stand-in in-process on a free loopback port, serving the
 * Vsite TEST, and keeps the messages logged meanwhile.
 */
public abstract class GatewayTestBase {

	@ClassRule
	public static TemporaryFolder uspaces = new TemporaryFolder();

	protected static Vsite vsite;
	protected static final List<String> log = new Vector<String>();
	private static Gateway gateway;

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 leaves the choice of port to the gateway, and getPort gives back the one chosen
		// for the Vsite's address.
		gateway = new Gateway(0, uspaces.getRoot(), "TEST");
		gateway.start();
		vsite = new Vsite("TEST", "127.0.0.1:" + gateway.getPort());
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@AfterClass
	public static void stopGateway() throws Exception {
		gateway.close();
	}
}
