package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.DebugLog;
import com.garnolix.androidsdk.helpers.UdpPortTester;

import java.util.List;

/**
 * Handles the open-port reply for one UDP port. If the port opened, its reachability is tested. On
 * failure the port is queued for retry unless this is the final attempt.
 */
class PortCheckCallback extends GarnoLixCallback<List<Object>> {

  final UdpPortCheckTask owner;
  final int port;

  PortCheckCallback(UdpPortCheckTask owner, int port) {
    this.owner = owner;
    this.port = port;
  }

  @Override
  public void onResponse(List<Object> resultHolder) {
    // A success reply has at least two entries: null (no error) at index 0 and the IP address at
    // index 1.
    if (resultHolder.size() > 1 && resultHolder.get(0) == null) {
      final String ipAddress = (String) resultHolder.get(1);
      DebugLog.info("UDPPortCheckTask",
          "Successfully opened port: " + port + " testing now");
      new UdpPortTester(ipAddress, port, 0, new UdpPortTester.Listener() {
        @Override
        public void onResult(boolean up) {
          synchronized (owner) {
            // The key "port up", e.g. "53 false", stops the same outcome for a port from being
            // reported twice. It is checked under the owner lock.
            String combined = "" + port + " " + up;
            if (!UdpPortCheckTask.getReportedResults(owner).contains(combined)) {
              UdpPortCheckTask.getCollector(owner).addResult(new UdpPortCheckTask.Result(owner, port, up));
              UdpPortCheckTask.getReportedResults(owner).add(combined);
            }
          }

          if (!up && !UdpPortCheckTask.isFinalAttempt(owner)) {
            DebugLog.info("UDPPortCheckTask",
                "Failed to communicate to port: " + port + " retrying");

            UdpPortCheckTask.getRetryPorts(owner).add(port);
          } else {
            DebugLog.info("UDPPortCheckTask",
                "Success on port: " + port);
          }
          // Runs on every outcome path so the owner counts each port once per attempt.
          owner.onPortChecked();
        }
      });
      return;
    } else {
      if (!UdpPortCheckTask.isFinalAttempt(owner)) {
        DebugLog.info("UDPPortCheckTask",
            "Failed to open port: " + port + " retrying it");
        UdpPortCheckTask.getRetryPorts(owner).add(port);
      } else {
        DebugLog.info("UDPPortCheckTask",
            "Failed to open port: " + port + " NOT GOING TO retry it");
      }
      // Same as the tested path: the port is counted whether or not it is retried.
      owner.onPortChecked();
    }
  }
}
