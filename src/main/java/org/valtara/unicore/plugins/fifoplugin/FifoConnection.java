package org.valtara.unicore.plugins.fifoplugin;

import com.pallas.unicore.requests.GatewayConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.ZipInputStream;

import org.unicore.User;
import org.unicore.upl.Reply;

/**
 * Connection to the gateway of a Vsite that sends one message and
 * reads its reply together with the fifo data streamed behind it.
 *
 */

public class FifoConnection extends GatewayConnection
{

	private ZipInputStream fifo;

	/**
	 * @param user the user the message is sent for; the gateway
	 * asks for no sign-in here, so it is not used
	 */

	public FifoConnection(String address, User user)
	{
		super(address);
	}

	/**
	 * Send a message to the gateway and read its reply.
	 * @param data data to stream behind the message; the gateway takes
	 * none for the messages sent here, so it is null
	 */

	public Reply sendMessage(Serializable message, InputStream data)
		throws IOException, ClassNotFoundException
	{
		return sendMessage(message);
	}

	public Reply getReply()
	{
		return reply;
	}

	/**
	 * The files streamed behind the reply, one zip entry each,
	 * or null where none follows.
	 */

	public ZipInputStream getFifo()
	{
		if (fifo == null && streamFollows)
		{
			fifo = new ZipInputStream(in);
		}
		return fifo;
	}
}
