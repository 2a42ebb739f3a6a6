/*
 * prepare checks on the calling thread whether the host name resolves and hands back an unstarted
 * Worker together with that flag. Once started, the worker probes each port in turn with
 * HostProbe. It then calls the callback once with the ports that accepted a connection, in the
 * given order.
 */
package com.garnolix.androidsdk.helpers;

import android.util.Pair;

import com.garnolix.androidsdk.*;

import java.net.*;
import java.util.*;

public class Worker extends WorkerThread {

  private final String host;
  private final List<Integer> ports;
  private final GarnoLixCallback<List<Integer>> callback;

  public Worker(String host, List<Integer> ports, GarnoLixCallback<List<Integer>> callback) {
    this.host = host;
    this.ports = ports;
    this.callback = callback;
  }

  // hands ready a new worker and whether the host name resolves
  public static void prepare(String host, List<Integer> ports, GarnoLixCallback<List<Integer>> callback,
      GarnoLixCallback<Pair<Worker, Boolean>> ready) {
    boolean resolved;
    try {
      InetAddress.getByName(host);
      resolved = true;
    } catch (UnknownHostException e) {
      resolved = false;
    }
    ready.onResponse(new Pair<>(new Worker(host, ports, callback), resolved));
  }

  @Override
  public void run() {
    List<Integer> open = new ArrayList<>();
    for (int port : ports) {
      // HostProbe runs directly rather than on its own thread, so only this worker's thread
      // touches open.
      new HostProbe(host, port, (response, secondary) -> {
        if (response) {
          open.add(port);
        }
      }).run();
    }
    callback.onResponse(open);
  }
}
