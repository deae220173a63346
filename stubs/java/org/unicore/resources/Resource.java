// Stand-in for the job library's Resource: something an action asks of a Vsite.
package org.unicore.resources;

import java.io.Serializable;

public abstract class Resource implements Serializable {
}
