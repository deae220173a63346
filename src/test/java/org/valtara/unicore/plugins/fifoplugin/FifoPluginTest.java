/*
 * Runs the FIFO plugin's requests on the test thread and checks what they tell their observers: a
 * Reply from the gateway, or the job outcome. The main path submits the FIFO job, writes to its
 * fifo, moves it and fetches the outcome with the fifo streamed behind it.
 */
package org.valtara.unicore.plugins.fifoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pallas.unicore.requests.ObservableRequestThread;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Test;
import org.valtara.unicore.plugins.GatewayTestBase;
import org.unicore.Vsite;
import org.unicore.outcome.AbstractActionStatus;
import org.unicore.outcome.AbstractJob_Outcome;
import org.unicore.upl.ConsignJobReply;
import org.unicore.upl.Reply;

/**
 * The FIFO plugin's jobs, its requests run as its button runs them, against the
 * gateway stand-in on a free loopback port.
 */
public class FifoPluginTest extends GatewayTestBase {

	/** Runs the request in this thread and gives what it told its observers. */
	private Object run(ObservableRequestThread request) {
		// An array lets the lambda store into it. Each notification overwrites the last, and null
		// comes back when none came.
		final Object[] told = new Object[1];
		request.addObserver((observed, changeCode) -> told[0] = changeCode);
		request.run();
		return told[0];
	}

	@Test
	public void putsItsButtonOnTheVsiteToolBar() {
		FifoPlugin plugin = new FifoPlugin();
		plugin.startPlugin();
		JButton button = (JButton) plugin.getVsiteToolBarComponent();
		assertNotNull(button.getIcon());
		assertEquals("This is the FIFO plugin", button.getToolTipText());
	}

	@Test
	public void submitsTheFifoJobOnlyToAServedVsite() {
		FifoRequest request = new FifoRequest(vsite);
		assertTrue(run(request) instanceof ConsignJobReply);
		assertTrue(new File(uspaces.getRoot(), request.getJob().getAJOId() + "/fifo").isFile());

		// The gateway address is the same but the Vsite name is one it does not serve, so the
		// reply is not a ConsignJobReply and its last entry gives the reason.
		Reply refused = (Reply) run(new FifoRequest(new Vsite("ELSEWHERE", vsite.getAddress())));
		assertFalse(refused instanceof ConsignJobReply);
		assertEquals("Vsite ELSEWHERE is not served by this gateway", refused.getLastEntry().getComment());
	}

	/** Headless, the dialog that tells the user why throws. */
	@Test(expected = HeadlessException.class)
	public void tellsTheUserWhenASubmissionGetsNoReply() {
		// A null change code stands for a submission without a reply. The plugin then opens a
		// dialog, which throws when there is no display.
		new FifoPlugin().observableUpdate(new FifoRequest(vsite), null);
	}

	@Test
	public void movesTheFifoAndStreamsItBehindTheOutcome() throws Exception {
		FifoRequest request = new FifoRequest(vsite);
		run(request);
		// Content goes into the fifo before the move, so the outcome has data to stream.
		Files.write(new File(uspaces.getRoot(), request.getJob().getAJOId() + "/fifo").toPath(),
				"0\n1\n2\n".getBytes());
		assertTrue(run(new MoveFifoRequest(vsite, request.getJob(), request.getFifo())) instanceof ConsignJobReply);

		ByteArrayOutputStream counts = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// The fetch prints to System.err, so the stream is captured here and restored in finally
		// even if the request throws. The fifo written above holds 6 bytes, and 6 is what must be
		// printed.
		System.setErr(new PrintStream(counts, true));
		AbstractJob_Outcome outcome;
		try {
			outcome = (AbstractJob_Outcome) run(new GetFifoOutcome(request.getJob()));
		}
		finally {
			System.setErr(err);
		}
		assertTrue(outcome.getStatus().isEquivalent(AbstractActionStatus.SUCCESSFUL));
		assertTrue(log.contains("Receiving streamed file: fifo"));
		assertEquals("6", counts.toString().trim());
	}
}
