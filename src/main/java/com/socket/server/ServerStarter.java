/*
 * Starts the process's single local socket server.
 */
package com.socket.server;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * 启动本地 socket 服务（每个包只启动一次）
 */
public class ServerStarter {

	private static SocketServer server;

	public static synchronized void start(Context context, String packageName)
	{
		if (server != null)
			return;
		// The server is stored before start, so later calls return early even with another package
		// name or after an IOException.
		server = new SocketServer(packageName);
		try
		{
			server.start();
		}
		catch (IOException ioexception)
		{
			Log.w("SocketServer", ioexception);
		}
	}
}
