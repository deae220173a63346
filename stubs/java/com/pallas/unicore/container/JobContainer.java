// Stand-in for the client host's JobContainer: a job for one Vsite, submitted with its tasks' execute groups.
package com.pallas.unicore.container;

import com.pallas.unicore.client.trees.ContainerNode;
import com.pallas.unicore.client.trees.JobTree;
import com.pallas.unicore.requests.ObservableRequestThread;
import com.pallas.unicore.resourcemanager.ResourceManager;

import org.unicore.User;
import org.unicore.Vsite;
import org.unicore.ajo.AbstractJob;
import org.unicore.upl.ConsignJobReply;
import org.unicore.upl.Reply;

public class JobContainer extends GroupContainer {

	private Vsite vsite;

	public JobContainer() {
		super(null);
	}

	public Vsite getVsite() {
		return vsite;
	}

	public void setVsite(Vsite vsite) {
		this.vsite = vsite;
	}

	/**
	 * Submits this job with the execute group of each task to its Vsite. Once the gateway
	 * takes it, this container stands for the submitted job and is the current job.
	 * @return the gateway's reply
	 */
	public Reply submit() throws Exception {
		User user = ResourceManager.getUser(vsite);
		AbstractJob job = new AbstractJob(getName());
		job.setVsite(vsite);
		job.setEndorser(user);
		for (ActionContainer child : getChildren()) {
			if (child instanceof UserContainer) {
				UserContainer task = (UserContainer) child;
				task.buildExecuteGroup();
				job.add(task.executeGroup);
			}
		}
		Reply reply = new ObservableRequestThread().polling(job, vsite, user);
		if (reply instanceof ConsignJobReply) {
			id = job.getAJOId();
			JobTree tree = ResourceManager.getCurrentInstance().getJMCTree();
			if (tree.getCurrentJob() != this) {
				tree.setCurrentJobNode(new ContainerNode(this, null));
			}
		}
		return reply;
	}
}
