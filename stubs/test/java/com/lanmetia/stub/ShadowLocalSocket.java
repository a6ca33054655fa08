/*
 * Stand-in for Android's local sockets under Robolectric: a LocalSocket is a TCP socket on
 * 127.0.0.1 to the port its ShadowLocalServerSocket listens on.
 */
package com.lanmetia.stub;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {

    Socket socket;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        // Only the name is matched and the address namespace is ignored, whereas Android looks up
        // abstract, reserved and filesystem names separately.
        Integer port = ShadowLocalServerSocket.PORTS.get(endpoint.getName());
        if (port == null) {
            throw new IOException("Connection refused: " + endpoint.getName());
        }
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Implementation
    protected void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
