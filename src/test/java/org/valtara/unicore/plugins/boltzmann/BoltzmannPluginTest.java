/*
 * Exercises the Boltzmann plugin as the client uses it: tasks come from the plugin, and their
 * panels are driven by finding Swing components and setting them. Jobs are submitted to the shared
 * gateway, and the uspace files they leave are read back. submitJob is the common path: it sets
 * client.software so the TEST Vsite offers boltzmann_mpi, requires a clean check and submits.
 * Buttons run their requests in the background, so tests call await afterwards.
 */
package org.valtara.unicore.plugins.boltzmann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pallas.unicore.client.editor.RemoteTextEditor;
import com.pallas.unicore.client.panels.FileImportPanel;
import com.pallas.unicore.client.panels.ImagePanel;
import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.client.trees.ContainerNode;
import com.pallas.unicore.container.JobContainer;
import com.pallas.unicore.container.errorspec.ErrorSet;
import com.pallas.unicore.resourcemanager.ResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;
import org.valtara.unicore.plugins.GatewayTestBase;
import org.unicore.AJOIdentifier;
import org.unicore.upl.ConsignJobReply;

/**
 * The Boltzmann jobs, through the plugin as the client joins it, against the
 * gateway stand-in on a free loopback port.
 */
public class BoltzmannPluginTest extends GatewayTestBase {

	/** The first component of the type below the container, or null. */
	static <T> T find(Container container, Class<T> type) {
		// Depth-first in component order: each child is tested itself and then its subtree is
		// searched before the next sibling, so a match nested in an earlier child wins over a
		// later direct child.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// The condition is checked every 20 ms, and each time it is still false the deadline is
		// asserted, so the test fails once about 10 seconds pass without it holding.
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	private BoltzmannContainer newTask(JobContainer job) {
		BoltzmannPlugin plugin = new BoltzmannPlugin();
		plugin.startPlugin();
		return (BoltzmannContainer) plugin.getContainerInstance(job);
	}

	/** A job with one Boltzmann task, checked and submitted as the client does. */
	private JobContainer submitJob(String input) throws Exception {
		// Set before the check, because with software lacking boltzmann_mpi, checkContents reports
		// the task as unsupported, as checkReportsEachMissingPart shows.
		System.setProperty("client.software", "boltzmann_mpi");
		JobContainer job = new JobContainer();
		job.setVsite(vsite);
		BoltzmannContainer task = newTask(job);
		task.setInputString(input);
		assertTrue(task.checkContents().isEmpty());
		assertTrue(job.submit() instanceof ConsignJobReply);
		return job;
	}

	private File uspaceFile(JobContainer job, String name) {
		// After a successful submit, the job's identifier names its folder under the uspace root.
		return new File(uspaces.getRoot(), job.getIdentifier() + "/" + name);
	}

	@Test
	public void loadsWithIconAndInfo() {
		BoltzmannPlugin plugin = new BoltzmannPlugin();
		plugin.startPlugin();
		assertNotNull(getClass().getClassLoader().getResource(plugin.getIconPath()));
		assertTrue(plugin.getPluginInfo().contains("Boltzmann"));
	}

	@Test
	public void namesNewTasksWithRisingNumbers() {
		BoltzmannPlugin plugin = new BoltzmannPlugin();
		JobContainer job = new JobContainer();
		assertEquals("New_Boltzmann1", plugin.getContainerInstance(job).getName());
		assertEquals("New_Boltzmann2", plugin.getContainerInstance(job).getName());
	}

	@Test
	public void panelStoresWhatIsTypedAndShowsItAgain() {
		BoltzmannPlugin plugin = new BoltzmannPlugin();
		BoltzmannContainer task = (BoltzmannContainer) plugin.getContainerInstance(new JobContainer());
		JPAPanel panel = plugin.getPanelInstance(task);
		panel.resetValues();
		// When applied, " my run " becomes "my_run": it is trimmed and the inner space turns into
		// an underscore.
		find(panel, JTextField.class).setText(" my run ");
		find(panel, RemoteTextEditor.class).setText("steps 10");
		// Searched inside the FileImportPanel, since the editor also holds a JTextArea that a
		// search from the panel could reach first.
		find(find(panel, FileImportPanel.class), JTextArea.class).setText("lattice.dat\n");
		panel.applyValues();
		assertEquals("my_run", task.getName());
		assertEquals("steps 10", task.getInputString());
		assertEquals("lattice.dat", task.getImports().get(0));

		// A new panel on the same task shows the applied values, so the values are kept in the
		// task, not in the panel.
		JPAPanel reopened = plugin.getPanelInstance(task);
		reopened.resetValues();
		assertEquals("my_run", find(reopened, JTextField.class).getText());
		assertEquals("steps 10", find(reopened, RemoteTextEditor.class).getText());
	}

	@Test
	public void checkReportsEachMissingPart() {
		JobContainer job = new JobContainer();
		BoltzmannContainer task = newTask(job);
		task.setName("");
		task.setInputString("  ");
		ErrorSet errors = task.checkContents();
		// Blank input counts as missing, and the name error comes before the input error.
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).toString().startsWith("No task name specified"));
		assertTrue(errors.get(1).toString().startsWith("No input file specified"));

		task.setName("run");
		task.setInputString("steps 10");
		job.setVsite(vsite);
		// With povray alone the Vsite lacks boltzmann_mpi, so once name and input are set only the
		// support error remains. Listing both makes the check pass and the task pick
		// boltzmann_mpi.
		System.setProperty("client.software", "povray");
		errors = task.checkContents();
		assertEquals(1, errors.size());
		assertTrue(errors.get(0).toString().startsWith("Application Boltzmann is not supported at site TEST"));

		System.setProperty("client.software", "povray,boltzmann_mpi");
		assertTrue(task.checkContents().isEmpty());
		assertEquals("boltzmann_mpi", task.getPreinstalledSoftware().getName());
	}

	@Test
	public void submitIncarnatesInputWithUnixLineEnds() throws Exception {
		// Each CRLF becomes LF in the incarnated input file, so two CRLF-ended lines arrive as two
		// LF-ended lines.
		JobContainer job = submitJob("steps 10\r\nsize 64\r\n");
		assertTrue(job.getIdentifier() instanceof AJOIdentifier);
		// Submit makes the job current in the JMC tree, and the tabs in the later tests act on
		// that current job.
		assertSame(job, ResourceManager.getCurrentInstance().getJMCTree().getCurrentJob());
		assertEquals("steps 10\nsize 64\n", new String(Files.readAllBytes(uspaceFile(job, "input").toPath())));
	}

	@Test
	public void getSampleShowsTheUspaceImage() throws Exception {
		JobContainer job = submitJob("steps 10");
		BoltzmannSamplePanel tab = (BoltzmannSamplePanel) newTask(job).getPanel(0);
		ImagePanel image = find(tab, ImagePanel.class);
		Dimension empty = image.getPreferredSize();
		find(tab, JButton.class).doClick();
		// Without sample.gif in the uspace, the fetch fails and the image keeps its empty size.
		await(() -> log.contains("GetFileFromUspace result: NOT_SUCCESSFUL"));
		assertEquals(empty, image.getPreferredSize());

		Files.copy(getClass().getResourceAsStream("boltzmann.gif"), uspaceFile(job, "sample.gif").toPath());
		find(tab, JButton.class).doClick();
		// Once the copied image is fetched, the panel takes its width, 16.
		await(() -> image.getPreferredSize().width == 16);
	}

	@Test
	public void sendControlFileLandsInTheUspace() throws Exception {
		JobContainer job = submitJob("steps 10");
		BoltzmannControlPanel tab = (BoltzmannControlPanel) newTask(job).getPanel(1);
		find(tab, RemoteTextEditor.class).setText("stop\r\n");
		find(tab, JButton.class).doClick();
		File control = uspaceFile(job, "control");
		await(() -> log.contains("SendFilesToUspace result: SUCCESSFUL"));
		assertEquals("stop\n", new String(Files.readAllBytes(control.toPath())));

		JobContainer unknown = new JobContainer();
		unknown.setVsite(vsite);
		// The control tab sends to the current job of the JMC tree. Pointed at a job the gateway
		// never took, the send fails and no control file appears.
		ResourceManager.getCurrentInstance().getJMCTree().setCurrentJobNode(new ContainerNode(unknown, null));
		find(tab, JButton.class).doClick();
		await(() -> log.contains("SendFilesToUspace result: NOT_SUCCESSFUL"));
		assertFalse(uspaceFile(unknown, "control").exists());
	}
}
