/*
 * Tries one TCP connection with a one-second timeout and reports the outcome on the calling
 * thread. A connection gives true and false, and a refusal gives false and true. Any other
 * failure, such as a timeout or an unresolvable host, gives false and false.
 */
package com.garnolix.androidsdk.helpers;

import java.io.IOException;
import java.net.*;

public class HostProbe implements Runnable {

  public interface Listener {
    // secondary: refused, the host answered on a closed port
    void onResult(boolean response, boolean secondary);
  }

  private final String host;
  private final int port;
  private final Listener listener;

  public HostProbe(String host, int port, Listener listener) {
    this.host = host;
    this.port = port;
    this.listener = listener;
  }

  @Override
  public void run() {
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress(host, port), 1000);
      listener.onResult(true, false);
    } catch (ConnectException e) {
      listener.onResult(false, true);
    } catch (IOException e) {
      listener.onResult(false, false);
    }
  }
}
