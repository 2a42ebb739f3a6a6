/*
 * Starts itself when constructed. On its own thread it binds the given local port, sends a probe
 * datagram to the target and waits up to one second for any reply. The listener gets true only if
 * a datagram arrived; a taken local port, an unknown host or a timeout all give false.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.WorkerThread;

import java.io.IOException;
import java.net.*;

public class UdpPortTester extends WorkerThread {

  public interface Listener {
    void onResult(boolean up);
  }

  private final String ip;
  private final int port;
  private final int localPort;
  private final Listener listener;

  public UdpPortTester(String ip, int port, int localPort, Listener listener) {
    this.ip = ip;
    this.port = port;
    this.localPort = localPort;
    this.listener = listener;
    start();
  }

  @Override
  public void run() {
    boolean up;
    try (DatagramSocket socket = new DatagramSocket(localPort)) {
      socket.setSoTimeout(1000);
      byte[] data = "probe".getBytes();
      socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
      socket.receive(new DatagramPacket(new byte[1500], 1500));
      up = true;
    } catch (IOException e) {
      up = false;
    }
    listener.onResult(up);
  }
}
