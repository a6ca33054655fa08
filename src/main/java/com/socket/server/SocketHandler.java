/*
 * Serves one accepted local-socket connection on its own thread as a single request and reply: an
 * 8-byte handshake value, then one UTF string that SocketServer.handleRequest turns into the reply
 * string. Both streams are closed on every outcome, and I/O failures end the exchange with an
 * optional log entry rather than propagating.
 */
package com.socket.server;

import android.net.LocalSocket;
import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class SocketHandler extends Thread {

	private static final String[] strings;
	/**
	 * Copied into a local by the constructor and by run, so a change during an exchange has no
	 * effect on it; a nonzero value skips the handshake check and logging.
	 */
	public static int flag;
	final SocketServer server;
	private final LocalSocket socket;

	static {
		String[] encoded = {"", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		strings = decoded;
	}

	// XOR-decodes a stored string with a repeating five-value key
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 39;
				break;
			case 1:
				key = 11;
				break;
			case 2:
				key = 56;
				break;
			case 3:
				key = 101;
				break;
			default:
				key = 22;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}

	SocketHandler(SocketServer server, LocalSocket socket)
	{
		super();
		int flagValue = flag;
		this.server = server;
		this.socket = socket;
		if (flagValue != 0)
			SocketServer.counter++;
	}

	@Override
	public void run()
	{
		int flagValue = flag;
		try
		{
			DataInputStream datainputstream = new DataInputStream(socket.getInputStream());
			DataOutputStream dataoutputstream = new DataOutputStream(socket.getOutputStream());
			try
			{
				// readLong consumes 8 big-endian bytes and throws EOFException if the client
				// closes sooner, which lands in the outer catch.
				long l = datainputstream.readLong();
				if (flagValue == 0)
				{
					// the client has to open with this handshake value
					if (l != 215861493890L)
					{
						// Returning here still runs the finally block; Long.toHexString renders,
						// for example, 255 as ff.
						Log.w(strings[3], String.format(strings[2], Long.toHexString(l)));
						return;
					}
					dataoutputstream.writeInt(6);
				}
				String s = datainputstream.readUTF();
				System.out.println(s);
				// readUTF and writeUTF use a 2-byte length prefix, so a reply over 65535 encoded
				// bytes makes writeUTF throw, and that is caught and logged like any other
				// IOException.
				dataoutputstream.writeUTF(SocketServer.handleRequest(server, s));
			}
			finally
			{
				SocketServer.closeAll(new Closeable[] {
					datainputstream, dataoutputstream
				});
			}
		}
		catch (IOException ioexception)
		{
			boolean loggable = Log.isLoggable(strings[1], 4);
			if (flagValue == 0 && loggable)
				Log.i(strings[4], strings[0], ioexception);
		}
	}
}
