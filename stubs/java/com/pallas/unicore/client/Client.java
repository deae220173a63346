// Stand-in for the client host: one window that loads the plugins named on its command line, with one job to edit, check and submit.
package com.pallas.unicore.client;

import com.pallas.unicore.client.panels.IPanelProvider;
import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.client.trees.ContainerNode;
import com.pallas.unicore.client.trees.JobTree;
import com.pallas.unicore.client.util.ExtensionPlugable;
import com.pallas.unicore.client.util.Plugable;
import com.pallas.unicore.client.util.TaskPlugable;
import com.pallas.unicore.container.ActionContainer;
import com.pallas.unicore.container.JobContainer;
import com.pallas.unicore.container.errorspec.ErrorSet;
import com.pallas.unicore.container.errorspec.UError;
import com.pallas.unicore.resourcemanager.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.unicore.Vsite;
import org.unicore.upl.ConsignJobReply;
import org.unicore.upl.Reply;

public class Client extends JFrame {

	private static final Logger logger = Logger.getLogger("com.pallas.unicore.client");

	private final JobTree tree = ResourceManager.getCurrentInstance().getJMCTree();
	private final JobContainer job = new JobContainer();
	private final JComboBox<Object> vsites = new JComboBox<Object>(new Object[] {"(none)"});
	private final JTabbedPane taskTabs = new JTabbedPane();
	private final List<Plugable> plugins = new ArrayList<Plugable>();
	private ActionContainer task;
	private JPAPanel taskPanel;

	/**
	 * Settings: client.gateway (127.0.0.1:4433), client.vsite (LOCAL) and the Vsite's software,
	 * client.software (boltzmann_mpi).
	 * @param args the class names of the plugins to load
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("client.software", System.getProperty("client.software", "boltzmann_mpi"));
		Vsite vsite = new Vsite(System.getProperty("client.vsite", "LOCAL"),
				System.getProperty("client.gateway", "127.0.0.1:4433"));
		new Client(vsite, args).setVisible(true);
	}

	public Client(Vsite vsite, String[] pluginNames) throws Exception {
		super("Client");
		job.setName("Job");
		vsites.addItem(vsite);
		JPAPanel jobPanel = new JPAPanel(this, job) {
			public void applyValues() {
				Object selected = vsites.getSelectedItem();
				job.setVsite(selected instanceof Vsite ? (Vsite) selected : null);
			}

			public void resetValues() {
				vsites.setSelectedIndex(job.getVsite() == null ? 0 : 1);
			}

			public void updateValues(boolean vsiteChanged) {
			}
		};
		vsites.addActionListener(e -> {
			jobPanel.applyValues();
			if (taskPanel != null) {
				taskPanel.updateValues(true);
			}
		});
		tree.setCurrentJobNode(new ContainerNode(job, jobPanel));

		JToolBar vsiteToolBar = new JToolBar();
		vsiteToolBar.add(new JLabel("Job at Vsite: "));
		vsiteToolBar.add(vsites);
		JToolBar toolBar = new JToolBar();
		JButton check = new JButton("Check");
		check.addActionListener(e -> check());
		JButton submit = new JButton("Submit");
		submit.addActionListener(e -> submit());
		toolBar.add(check);
		toolBar.add(submit);
		for (String name : pluginNames) {
			Plugable plugin = (Plugable) Class.forName(name).newInstance();
			plugin.setClient(this);
			plugin.startPlugin();
			plugins.add(plugin);
			if (plugin instanceof TaskPlugable) {
				toolBar.add(newTaskButton((TaskPlugable) plugin));
			}
			if (plugin instanceof ExtensionPlugable) {
				Component component = ((ExtensionPlugable) plugin).getVsiteToolBarComponent();
				if (component != null) {
					vsiteToolBar.add(component);
				}
			}
		}
		jobPanel.add(vsiteToolBar, BorderLayout.CENTER);
		JPanel top = new JPanel(new BorderLayout());
		top.add(toolBar, BorderLayout.NORTH);
		top.add(jobPanel, BorderLayout.SOUTH);

		JTextArea messages = new JTextArea(10, 80);
		messages.setEditable(false);
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				String line = record.getLevel() + ": " + new SimpleFormatter().formatMessage(record) + "\n";
				SwingUtilities.invokeLater(() -> messages.append(line));
			}

			public void flush() {
			}

			public void close() {
			}
		});
		add(top, BorderLayout.NORTH);
		add(taskTabs, BorderLayout.CENTER);
		add(new JScrollPane(messages), BorderLayout.SOUTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				if (task instanceof IPanelProvider) {
					((IPanelProvider) task).finalizePanel();
				}
				for (Plugable plugin : plugins) {
					plugin.stopPlugin();
				}
			}
		});
		setSize(900, 700);
	}

	public JobTree getJPATree() {
		return tree;
	}

	private JButton newTaskButton(TaskPlugable plugin) {
		JButton button = new JButton("New " + plugin.getName() + " task",
				new ImageIcon(getClass().getClassLoader().getResource(plugin.getIconPath())));
		button.setToolTipText("<html>" + plugin.getPluginInfo().replace("\n", "<br>"));
		button.addActionListener(e -> {
			ActionContainer container = plugin.getContainerInstance(job);
			open(container, plugin.getPanelInstance(container));
		});
		return button;
	}

	/** Opens the task's panel, with Apply and Reset, and its own tabs beside it. */
	private void open(ActionContainer container, JPAPanel panel) {
		if (task instanceof IPanelProvider) {
			((IPanelProvider) task).finalizePanel();
		}
		task = container;
		taskPanel = panel;
		panel.resetValues();
		panel.updateValues(true);
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> {
			panel.applyValues();
			taskTabs.setTitleAt(0, container.getName());
		});
		JButton reset = new JButton("Reset");
		reset.addActionListener(e -> panel.resetValues());
		JPanel buttons = new JPanel();
		buttons.add(apply);
		buttons.add(reset);
		JPanel editor = new JPanel(new BorderLayout());
		editor.add(panel, BorderLayout.CENTER);
		editor.add(buttons, BorderLayout.SOUTH);
		taskTabs.removeAll();
		taskTabs.addTab(container.getName(), editor);
		if (container instanceof IPanelProvider) {
			IPanelProvider provider = (IPanelProvider) container;
			for (int i = 0; i < provider.getNrOfPanels(); i++) {
				taskTabs.addTab(provider.getPanelTitle(i), provider.getPanel(i));
			}
		}
		tree.setFocussedObject(container);
	}

	/** Checks the job and its tasks, and lists the errors. */
	private ErrorSet check() {
		tree.getCurrentJobNode().getPanel().applyValues();
		ErrorSet errors = job.checkContents();
		if (job.getVsite() == null) {
			errors.add(new UError(job.getIdentifier(), "No Vsite selected"));
		}
		for (ActionContainer child : job.getChildren()) {
			errors.addAll(child.checkContents());
		}
		logger.info(errors.isEmpty() ? "The job has no errors." : "The job has errors: " + errors);
		return errors;
	}

	private void submit() {
		if (!check().isEmpty()) {
			return;
		}
		new Thread(() -> {
			try {
				Reply reply = job.submit();
				logger.info((reply instanceof ConsignJobReply ? "Submitted as job " + job.getIdentifier() + ": "
						: "Not submitted: ") + reply.getLastEntry().getComment());
			}
			catch (Exception e) {
				logger.warning("Submitting the job failed: " + e);
			}
		}).start();
	}
}
