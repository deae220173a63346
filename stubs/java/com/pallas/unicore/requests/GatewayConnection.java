// Stand-in for the client host's connection to a gateway: one message and one reply a connection, by Java serialization.
package com.pallas.unicore.requests;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;

import org.unicore.upl.Reply;

public class GatewayConnection {

	private final String address;
	private Socket socket;

	/** What the gateway sends; a zip stream of files may follow the reply. */
	protected ObjectInputStream in;
	protected Reply reply;
	protected boolean streamFollows;

	/** @param address the gateway's address, "host:port" */
	public GatewayConnection(String address) {
		this.address = address;
	}

	public Reply sendMessage(Serializable message) throws IOException, ClassNotFoundException {
		int colon = address.lastIndexOf(':');
		socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.writeObject(message);
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
		reply = (Reply) in.readObject();
		streamFollows = in.readBoolean();
		if (!streamFollows) {
			socket.close();
		}
		return reply;
	}
}
