/*
 * Runs the accept loop for a SocketServer's local (Unix-domain) server socket, handing each
 * connection to its own SocketHandler thread so a slow client does not hold up the next accept.
 * The loop re-reads the listening socket from the server on every pass, and on exit closes it and
 * clears it on the server. SocketHandler.flag is sampled once when the thread starts and decides
 * whether logging, repeated accepting and that cleanup happen.
 */
package com.socket.server;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.util.Log;

import java.io.IOException;

class ServerThread extends Thread {

	private static final String[] strings;
	final SocketServer server;

	static {
		String[] encoded = {"", "", "", "", "", ""};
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
				key = 14;
				break;
			case 1:
				key = 114;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 93;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}

	private ServerThread(SocketServer socketserver)
	{
		server = socketserver;
	}

	/**
	 * The second parameter is ignored; both constructors only store the server.
	 */
	ServerThread(SocketServer socketserver, Marker marker)
	{
		this(socketserver);
	}

	@Override
	public void run()
	{
		int flagValue = SocketHandler.flag;
		try
		{
			while (true)
			{
				LocalServerSocket localserversocket = SocketServer.getServerSocket(server);
				// Clearing the server socket ends the loop at the next pass, while closing it
				// makes a blocked accept throw and exit through the catch below.
				if (localserversocket == null && flagValue == 0)
					break;
				LocalSocket localsocket;
				try
				{
					localsocket = localserversocket.accept();
				}
				catch (IOException ioexception)
				{
					boolean errorLoggable = Log.isLoggable(strings[1], 4);
					if (flagValue == 0 && errorLoggable)
						Log.i(strings[0], strings[4], ioexception);
					break;
				}
				boolean loggable = Log.isLoggable(strings[3], 4);
				if (flagValue == 0 && loggable)
					Log.i(strings[5], strings[2]);
				(new SocketHandler(server, localsocket)).start();
				// With a nonzero flag the thread accepts a single connection and then exits.
				if (flagValue != 0)
					break;
			}
		}
		finally
		{
			if (flagValue == 0 && SocketServer.getServerSocket(server) != null)
			{
				try
				{
					SocketServer.getServerSocket(server).close();
					SocketServer.setServerSocket(server, null);
				}
				catch (IOException ioexception) { }
			}
		}
	}

}
