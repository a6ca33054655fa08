/*
 * Stand-in for Android's local sockets under Robolectric: a LocalServerSocket listens on a
 * TCP port of 127.0.0.1, kept per socket name, so that the server runs for real in tests.
 */
package com.lanmetia.stub;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {

    /** Socket name -> port of the listening socket. */
    static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();

    private String name;
    private ServerSocket serverSocket;

    @Implementation
    protected void __constructor__(String name) throws IOException {
        // PORTS is static, so a name that is never closed stays taken for later tests in this JVM,
        // whereas Android frees it when the process ends.
        if (PORTS.containsKey(name)) {
            throw new IOException("Address already in use: " + name);
        }
        this.name = name;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        PORTS.put(name, serverSocket.getLocalPort());
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        LocalSocket accepted = new LocalSocket();
        ShadowLocalSocket shadow = Shadow.extract(accepted);
        shadow.socket = serverSocket.accept();
        return accepted;
    }

    @Implementation
    protected void close() throws IOException {
        PORTS.remove(name);
        serverSocket.close();
    }
}
