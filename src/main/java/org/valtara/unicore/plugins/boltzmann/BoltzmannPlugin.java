package org.valtara.unicore.plugins.boltzmann;

import com.pallas.unicore.client.panels.JPAPanel;
import com.pallas.unicore.client.util.TaskPlugable;
import com.pallas.unicore.container.ActionContainer;
import com.pallas.unicore.container.GroupContainer;

/**
 * The BoltzmannPlugin class is responsible for creating a TaskContainer object
 * to be started within the UNICORE client.
 */
public class BoltzmannPlugin extends TaskPlugable {
	

	/**
	 * The getContainerInstance method of the application plugin returns the container associated 
	 * with the dialog represented by the JPAPanel. 
	 * @param parent GroupContainer
	 * @return a clean Container ready to be manipulated by the JPA.
	 */
	public ActionContainer getContainerInstance(GroupContainer parent) {
		// Each new container gets a numbered default name. If counter is 3, the name is
		// "New_Boltzmann3" and the next one is "New_Boltzmann4".
		BoltzmannContainer container = new BoltzmannContainer(parent);
		container.setName("New_" + getName()+ counter);
		counter++;
		return container;
	}
	
	/** 
	 * This method returns the path of the icon for this plugin.
	 * @return the path of the icon for this plugin
	 */
	public String getIconPath() {
		// This is a resource path relative to the classpath, so the image must be packaged
		// alongside this class.
		return "org/valtara/unicore/plugins/boltzmann/boltzmann.gif";
	}

	/** 
	 * This method returns the name of the application
	 * associated with this plugin.
	 * @return the name of this plugin
	 */
	public String getName() {
		// This name is used only for default container names; the software check in
		// BoltzmannContainer uses its own APPLICATION_NAME.
		return "Boltzmann";
	}
	
	/** 
	 * The getPanelInstance method returns the JPAPanel associated with this Plugin.
	 * @param container the ActionContainer
	 * @return the {com.pallas.unicore.client.panels.JPAPanel} object associated with 
	 * this Container object
	 */
	public JPAPanel getPanelInstance(ActionContainer container) {
		// The cast requires a container created by getContainerInstance.
		return new BoltzmannJPAPanel(getClient(),(BoltzmannContainer)container);
	}

	/** 
	 * This method returns a short description of the plugin
	 * @return debug information
	 */
	public String getPluginInfo() {
		return "Grid Summer Example: The Boltzmann Plugin\n(C)2003 Northwind Software";
	}

	/** 
	 * This method is called on startup to load the JPA plugin. Here there is
	 * nothing to initialize.
	 */
	public void startPlugin() {
	}
	
	/** 
	 * This method is called on shutdown to unload the JPA plugin. Here there
	 * is nothing to free.
	 */
	public void stopPlugin() {
	}

}
