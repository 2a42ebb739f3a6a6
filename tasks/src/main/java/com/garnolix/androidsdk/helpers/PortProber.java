/*
 * On a thread the constructor starts, tests the local ports against one server port, one at a
 * time. It waits for each UdpPortTester to end before starting the next. onFinished follows once
 * at the end, even after stop, which only takes effect before the next port.
 */
package com.garnolix.androidsdk.helpers;

import java.util.List;

public class PortProber {

  public interface Listener {
    void onPortResult(int port, boolean up);

    void onFinished();
  }

  private volatile boolean stopped;

  public PortProber(String ip, int serverPort, List<Integer> ports, Listener listener) {
    new Thread(() -> {
      for (int port : ports) {
        if (stopped) {
          break;
        }
        try {
          new UdpPortTester(ip, serverPort, port, up -> listener.onPortResult(port, up)).join();
        } catch (InterruptedException e) {
          break;
        }
      }
      listener.onFinished();
    }).start();
  }

  public void stop() {
    stopped = true;
  }
}
