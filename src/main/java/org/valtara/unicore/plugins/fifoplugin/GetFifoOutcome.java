/*
 * Fetches a submitted job's outcome on a background thread, along with any fifo data the server
 * streams with it. run requests the outcome by job id from the job's Vsite and reads any streamed
 * entries first. It then deserializes and converts the outcome object. Observers receive the
 * converted outcome, or null when any step throws.
 */
package org.valtara.unicore.plugins.fifoplugin;

import com.pallas.unicore.requests.ObservableRequestThread;
import com.pallas.unicore.resourcemanager.ResourceManager;
import com.pallas.unicore.security.JobConverter;
import com.pallas.unicore.utility.UserMessages;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.unicore.Vsite;
import org.unicore.ajo.AbstractJob;
import org.unicore.outcome.AbstractJob_Outcome;
import org.unicore.outcome.Outcome;
import org.unicore.upl.Reply;
import org.unicore.upl.RetrieveOutcome;
import org.unicore.upl.RetrieveOutcomeReply;
import org.unicore.utility.ConsignForm;

/**
 * Retrieves the outcome of a job together with its streamed fifo data.
 *
 */

public class GetFifoOutcome extends ObservableRequestThread
{

	private AbstractJob ajo;

	public GetFifoOutcome(AbstractJob ajo)
	{
		this.ajo = ajo;
	}

	/**
	 * Retrieve the outcome of an AJO.
	 */

	public void run() {
		AbstractJob_Outcome aj_out = null;
		// Any failure in this block, including the type checks below, leaves aj_out null, so
		// observers are notified with null after a warning.
		try {

			Vsite vsite = ajo.getVsite();
			RetrieveOutcome ro = new RetrieveOutcome(ajo.getAJOId(), vsite);
			JobConverter.convert(ro, true);

			FifoConnection connection =
				new FifoConnection(vsite.getAddress(),
						ResourceManager.getUser(vsite));

			Reply troReply = connection.sendMessage(ro, null);

			// A null reply or a reply of any other type aborts the retrieval.
			if (troReply == null ||
			!(troReply instanceof RetrieveOutcomeReply))
				throw new Exception("Unexpected type"
						+ " of outcome.");
			troReply.getLastEntry().getReturnCode();
			RetrieveOutcomeReply roReply =
				(RetrieveOutcomeReply)connection.getReply();

			// The fifo stream is drained before the outcome bytes are deserialized.
			if (connection.getFifo() != null) {
				dumpFifo(connection.getFifo());
			}

			// The outcome arrives as Java-serialized bytes and must be an AbstractJob_Outcome
			// before ConsignForm converts it.
			Outcome outcome = (Outcome) new ObjectInputStream(
					new ByteArrayInputStream(roReply.getOutcome())
			).readObject();

			if (!(outcome instanceof AbstractJob_Outcome))
				throw new Exception("Unexpected type"
						+ " of outcome.");
			aj_out = ConsignForm.convertFrom((AbstractJob_Outcome)
					outcome);
		}
		catch (Exception e) {
			UserMessages.warning("Getting outcome for job "
					+ ajo.getName()
					+ " failed.");
			logger.log(Level.SEVERE,
					"Getting outcome for job "
					+ ajo.getName()
					+ " failed.", e);
		}
		// notify the observer
		notifyObservers(this, aj_out);
	}

	private void dumpFifo(ZipInputStream fifo)
	{
		logger.info("Reading fifo...");
		try {
			// Entries are read only when available reports pending bytes. Each entry is read in
			// 4096-byte chunks until read returns 0 or -1, and only the chunk sizes are printed.
			if (fifo.available() != 0) {
				FileOutputStream fos = null;
				ZipEntry entry = fifo.getNextEntry();
				byte[] buffer = new byte[4096];
				int read = 0;
				while (entry != null) {
					String zipName = entry.getName();
					logger.info("Receiving streamed file: " + zipName);
					while ((read = fifo.read(buffer)) > 0) {
						System.err.println(read);
					}
					if (fos != null) {
						fos.close();
					}
					fifo.closeEntry();
					entry = fifo.getNextEntry();
				}
			}
		}
		catch (Exception e) {
            logger.log(Level.SEVERE, "Error reading fifo.", e);
		}
		}
}
