/*
 * Local socket server named after the package; it builds the text reply to each request.
 */
package com.socket.server;

import android.net.LocalServerSocket;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * 本地 socket 服务：以包名为名监听，ServerThread 把每个连接交给各自线程上的 SocketHandler
 */
class SocketServer {

	/**
	 * Static, so the count is shared by every server in the process.
	 */
	static int counter;
	private final String packageName;
	private LocalServerSocket serverSocket;

	SocketServer(String packageName)
	{
		this.packageName = packageName;
	}

	void start() throws IOException
	{
		serverSocket = new LocalServerSocket(packageName);
		new ServerThread(this, null).start();
	}

	static LocalServerSocket getServerSocket(SocketServer server)
	{
		return server.serverSocket;
	}

	static void setServerSocket(SocketServer server, LocalServerSocket socket)
	{
		server.serverSocket = socket;
	}

	/**
	 * 应答：包名、本服务已处理的请求数和请求本身
	 */
	static synchronized String handleRequest(SocketServer server, String request)
	{
		counter++;
		// For package a.b, the first request "ping" gets the reply "a.b:1:ping".
		return server.packageName + ":" + counter + ":" + request;
	}

	static void closeAll(Closeable[] closeables)
	{
		// A failed close is logged, and the remaining items are still closed.
		for (Closeable closeable : closeables)
		{
			try
			{
				closeable.close();
			}
			catch (IOException e)
			{
				Log.w("SocketServer", e);
			}
		}
	}
}
