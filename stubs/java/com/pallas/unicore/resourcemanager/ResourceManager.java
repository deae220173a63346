// Stand-in for the client host's ResourceManager: the job tree, the Vsites' resources, icons, users and identifiers.
package com.pallas.unicore.resourcemanager;

import com.pallas.unicore.client.trees.JobTree;

import javax.swing.ImageIcon;

import org.unicore.User;
import org.unicore.Vsite;
import org.unicore.resources.SoftwareResource;
import org.unicore.sets.ResourceSet;

public class ResourceManager {

	private static final ResourceManager current = new ResourceManager();
	private static int nextObjectIdentifier = 1;

	private final JobTree jmcTree = new JobTree();

	public static ResourceManager getCurrentInstance() {
		return current;
	}

	public JobTree getJMCTree() {
		return jmcTree;
	}

	/** The Vsite's resources: the software named, comma separated, in the client setting client.software. */
	public static ResourceSetHolder getResourceSet(Vsite vsite) {
		ResourceSet set = new ResourceSet();
		for (String name : System.getProperty("client.software", "").split(",")) {
			if (name.trim().length() > 0) {
				set.add(new SoftwareResource(name.trim()));
			}
		}
		return new ResourceSetHolder(set);
	}

	/** An icon of the client's, a resource beside this class. */
	public static ImageIcon getIcon(String name) {
		return new ImageIcon(ResourceManager.class.getResource(name));
	}

	public static User getUser(Vsite vsite) {
		return new User(System.getProperty("user.name"));
	}

	public static synchronized int getNextObjectIdentifier() {
		return nextObjectIdentifier++;
	}
}
