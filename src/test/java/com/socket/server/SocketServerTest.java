/*
 * Starts the socket server under the app's package name and talks to it over a local socket. A
 * client first sends an opening long. With the expected value it gets the int 6 back, and each
 * string it sends returns as package:counter:text. Any other opening long closes the connection. A
 * client that connects and never sends its opening must not stop the next client from being served
 * within five seconds.
 */
package com.socket.server;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SocketServerTest {
    private String packageName;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        packageName = context.getPackageName();
        // The package name doubles as the socket name that connect() uses below.
        ServerStarter.start(context, packageName);
    }

    @Test
    public void handshakeGetsVersionAndReply() throws IOException {
        LocalSocket socket = connect();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeLong(215861493890L);
        // The server replies with 6 only after the expected opening long.
        assertEquals(6, in.readInt());
        // The counter is read before the message, so the reply must carry it plus one: with 4
        // here, the reply is "package:5:ping". This assumes no other client sends in between.
        int count = SocketServer.counter;
        out.writeUTF("ping");
        assertEquals(packageName + ":" + (count + 1) + ":ping", in.readUTF());
        socket.close();
    }

    @Test
    public void otherOpeningIsDropped() throws IOException {
        LocalSocket socket = connect();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        new DataOutputStream(socket.getOutputStream()).writeLong(42L);
        try {
            // After a wrong opening the server closes the connection, so the read hits end of
            // stream and throws.
            in.readInt();
            fail("connection should be closed");
        } catch (IOException expected) {
            // dropped
        }
        socket.close();
    }

    @Test
    public void silentClientDoesNotHoldUpTheNext() throws Exception {
        // The silent client holds its connection open for the whole test and is closed only in the
        // finally block.
        LocalSocket silent = connect();                        // never sends its handshake
        ExecutorService next = Executors.newSingleThreadExecutor();
        try {
            next.submit(() -> {
                handshakeGetsVersionAndReply();
                return null;
            }).get(5, TimeUnit.SECONDS);
        } finally {
            next.shutdown();
            silent.close();
        }
    }

    private LocalSocket connect() throws IOException {
        LocalSocket socket = new LocalSocket();
        // A LocalSocketAddress built from a name alone uses the abstract namespace, so no socket
        // file is involved.
        socket.connect(new LocalSocketAddress(packageName));
        return socket;
    }
}
