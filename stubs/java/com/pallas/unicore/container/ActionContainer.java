// Stand-in for the client host's ActionContainer: one part of a job in the client, with its identifier and name.
package com.pallas.unicore.container;

import com.pallas.unicore.container.errorspec.ErrorSet;

import java.io.Serializable;
import java.util.logging.Logger;

import org.unicore.AJOIdentifier;
import org.unicore.Vsite;

public abstract class ActionContainer implements Serializable {

	protected static Logger logger = Logger.getLogger("com.pallas.unicore.container");

	/** The identifier the host gives each new container. */
	protected Object id = new AJOIdentifier();

	private final GroupContainer parent;
	private String name = "";

	public ActionContainer(GroupContainer parent) {
		this.parent = parent;
		if (parent != null) {
			parent.getChildren().add(this);
		}
	}

	public Object getIdentifier() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** A task runs at the Vsite of its job. */
	public Vsite getVsite() {
		return parent == null ? null : parent.getVsite();
	}

	public ErrorSet checkContents() {
		return new ErrorSet();
	}

	/** The host marks a container's errors in its tree; the stand-in has no tree. */
	public void setErrors(ErrorSet errors) {
	}
}
