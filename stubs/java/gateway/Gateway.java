// Stand-in for the gateway, the server of a Vsite: one Uspace a job, on loopback; it runs no programs.
package gateway;

import com.pallas.unicore.requests.UspaceFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.unicore.AJOIdentifier;
import org.unicore.ajo.AbstractAction;
import org.unicore.ajo.AbstractJob;
import org.unicore.ajo.ActionGroup;
import org.unicore.ajo.IncarnateFiles;
import org.unicore.ajo.MakeFifo;
import org.unicore.ajo.MoveFifoToOutcome;
import org.unicore.outcome.AbstractActionStatus;
import org.unicore.outcome.AbstractJob_Outcome;
import org.unicore.resources.AlternativeUspace;
import org.unicore.resources.Resource;
import org.unicore.sets.ResourceEnumeration;
import org.unicore.upl.ConsignJobReply;
import org.unicore.upl.Reply;
import org.unicore.upl.RetrieveOutcome;
import org.unicore.upl.RetrieveOutcomeReply;

public class Gateway implements Runnable {

	private static final Logger logger = Logger.getLogger("gateway");

	private final ServerSocket server;
	private final File uspaces;
	private final String vsite;
	private final Map<AJOIdentifier, AbstractJob_Outcome> outcomes = new HashMap<AJOIdentifier, AbstractJob_Outcome>();
	/** The fifos moved to the outcome of each job, by the job whose Uspace holds them. */
	private final Map<AJOIdentifier, Set<String>> fifos = new HashMap<AJOIdentifier, Set<String>>();

	/**
	 * @param port the loopback port, 0 for a free one
	 * @param uspaces the folder of the Uspaces, one a job
	 * @param vsite the name of the Vsite this gateway serves
	 */
	public Gateway(int port, File uspaces, String vsite) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.uspaces = uspaces;
		this.vsite = vsite;
	}

	/** Settings: gateway.port (4433), gateway.uspaces (uspaces), gateway.vsite (LOCAL). */
	public static void main(String[] args) throws IOException {
		String vsite = System.getProperty("gateway.vsite", "LOCAL");
		File uspaces = new File(System.getProperty("gateway.uspaces", "uspaces"));
		Gateway gateway = new Gateway(Integer.getInteger("gateway.port", 4433), uspaces, vsite);
		System.out.println("Gateway of Vsite " + vsite + " on 127.0.0.1:" + gateway.getPort()
				+ ", Uspaces in " + uspaces.getAbsolutePath());
		gateway.run();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Answers in a thread of its own until closed. */
	public void start() {
		Thread thread = new Thread(this, "gateway");
		thread.setDaemon(true);
		thread.start();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				answer(socket);
			}
			catch (Exception e) {
				if (!server.isClosed()) {
					logger.log(Level.WARNING, "Request failed.", e);
				}
			}
		}
	}

	/** Reads one message and writes its reply, with a zip stream of the moved fifos behind an outcome. */
	private void answer(Socket socket) throws IOException, ClassNotFoundException {
		Object message = new ObjectInputStream(socket.getInputStream()).readObject();
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		Reply reply;
		AJOIdentifier streamedJob = null;
		if (message instanceof AbstractJob) {
			reply = submit((AbstractJob) message);
		}
		else if (message instanceof RetrieveOutcome) {
			AJOIdentifier ajoId = ((RetrieveOutcome) message).getAJOId();
			AbstractJob_Outcome outcome = outcomes.get(ajoId);
			if (outcome == null) {
				reply = new Reply(1, "No outcome of job " + ajoId);
			}
			else {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream serialized = new ObjectOutputStream(bytes);
				serialized.writeObject(outcome);
				serialized.close();
				reply = new RetrieveOutcomeReply(bytes.toByteArray());
				streamedJob = fifos.containsKey(ajoId) ? ajoId : null;
			}
		}
		else if (message instanceof UspaceFiles) {
			reply = files((UspaceFiles) message);
		}
		else {
			reply = new Reply(1, "Unknown message " + message.getClass().getName());
		}
		out.writeObject(reply);
		out.writeBoolean(streamedJob != null);
		if (streamedJob != null) {
			ZipOutputStream zip = new ZipOutputStream(out);
			for (String fifo : fifos.get(streamedJob)) {
				zip.putNextEntry(new ZipEntry(fifo));
				Files.copy(new File(uspace(streamedJob), fifo).toPath(), zip);
				zip.closeEntry();
			}
			zip.finish();
		}
		out.flush();
	}

	private File uspace(AJOIdentifier ajoId) {
		return new File(uspaces, String.valueOf(ajoId));
	}

	private Reply submit(AbstractJob job) {
		if (job.getVsite() == null || !vsite.equals(job.getVsite().getName())) {
			return new Reply(1, "Vsite " + job.getVsite() + " is not served by this gateway");
		}
		AJOIdentifier ajoId = job.getAJOId();
		uspace(ajoId).mkdirs();
		// The whole job is performed before the reply is written, so a later RetrieveOutcome
		// always finds a final status; in UNICORE consigning returns first and the job runs
		// afterwards.
		boolean done = perform(job, ajoId);
		outcomes.put(ajoId, new AbstractJob_Outcome(ajoId, job.getName(),
				done ? AbstractActionStatus.SUCCESSFUL : AbstractActionStatus.NOT_SUCCESSFUL));
		return new ConsignJobReply("Job " + job.getName() + " consigned to Vsite " + vsite);
	}

	/**
	 * Does what the gateway itself does for an action, in the Uspace of its job or the one an
	 * AlternativeUspace names; programs and scripts are not run.
	 * @return whether it worked
	 */
	private boolean perform(AbstractAction action, AJOIdentifier ajoId) {
		AJOIdentifier owner = ajoId;
		for (ResourceEnumeration e = action.getResources().elements(); e.hasMoreElements();) {
			Resource resource = e.nextElement();
			if (resource instanceof AlternativeUspace) {
				owner = ((AlternativeUspace) resource).getUspace();
			}
		}
		File uspace = uspace(owner);
		if (!uspace.isDirectory()) {
			logger.warning(action.getName() + ": no Uspace of job " + owner);
			return false;
		}
		try {
			if (action instanceof ActionGroup) {
				boolean done = true;
				// Parts are handled one after another in the order they were added, and the
				// group's dependencies are not consulted, whereas UNICORE orders actions by them.
				for (AbstractAction part : ((ActionGroup) action).getActions()) {
					done &= perform(part, ajoId);
				}
				return done;
			}
			if (action instanceof IncarnateFiles) {
				for (Map.Entry<String, byte[]> file : ((IncarnateFiles) action).getFiles().entrySet()) {
					Files.write(new File(uspace, file.getKey()).toPath(), file.getValue());
				}
			}
			else if (action instanceof MakeFifo) {
				new File(uspace, ((MakeFifo) action).getFifo().getName()).createNewFile();
			}
			else if (action instanceof MoveFifoToOutcome) {
				String fifo = ((MoveFifoToOutcome) action).getTarget().getName();
				if (!new File(uspace, fifo).isFile()) {
					logger.warning(action.getName() + ": no fifo " + fifo + " in the Uspace of job " + owner);
					return false;
				}
				if (!fifos.containsKey(owner)) {
					fifos.put(owner, new LinkedHashSet<String>());
				}
				fifos.get(owner).add(fifo);
			}
			// UserTask, ExecuteScriptTask and any other action type not handled above reach here
			// without doing anything and count as successful, whereas in UNICORE the Vsite runs
			// them.
			return true;
		}
		catch (IOException e) {
			logger.log(Level.WARNING, action.getName() + " failed.", e);
			return false;
		}
	}

	/** Writes the files into the job's Uspace, or reads them from there. */
	private Reply files(UspaceFiles files) {
		File uspace = uspace(files.getAJOId());
		if (files.getAJOId() == null || !uspace.isDirectory()) {
			return new Reply(1, "No Uspace of job " + files.getAJOId());
		}
		String[] names = files.getNames();
		boolean write = files.getContents() != null;
		byte[][] contents = write ? files.getContents() : new byte[names.length][];
		try {
			for (int i = 0; i < names.length; i++) {
				File file = new File(uspace, names[i]);
				if (write) {
					Files.write(file.toPath(), contents[i]);
				}
				else {
					contents[i] = Files.readAllBytes(file.toPath());
				}
			}
		}
		catch (IOException e) {
			return new Reply(1, "Uspace of job " + files.getAJOId() + ": " + e);
		}
		files.setContents(contents);
		return files;
	}
}
