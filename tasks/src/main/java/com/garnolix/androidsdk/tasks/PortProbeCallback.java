package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.PortProber;

import java.util.ArrayList;
import java.util.List;

class PortProbeCallback extends GarnoLixCallback<List<Object>> {

  final PortProbeTask owner;
  final ArrayList ports;

  PortProbeCallback(PortProbeTask owner, ArrayList ports) {
    this.owner = owner;
    this.ports = ports;
  }

  @Override
  public void onResponse(List<Object> resultHolder) {
    // A success reply needs at least three entries: null error, the IP address, then the server
    // port.
    if (resultHolder.size() > 2 && resultHolder.get(0) == null) {
      final String ipAddress = (String) resultHolder.get(1);
      final int serverPort = (Integer) resultHolder.get(2);

      PortProbeTask.setProber(owner, new PortProber(ipAddress, serverPort, ports, new PortProber.Listener() {
        @Override
        public void onPortResult(int port, boolean up) {
          synchronized (owner) {
            String combined = "" + port + " " + up;
            if (!owner.reportedResults.contains(combined)) {
              // The duration is reported in whole seconds, e.g. 15500 ms becomes 15.
              PortProbeTask.getReporter(owner).addPortResult(serverPort, port, up, PortProbeTask.getConfig(owner).getDurationMillis() / 1000);
              owner.reportedResults.add(combined);
            }
          }

          if (!up) {
            // Counts consecutive failures. Reaching getMaxFailures cancels the failure timer,
            // stops the prober and completes.
            PortProbeTask.incrementFailures(owner);
            if (PortProbeTask.getFailures(owner) >= PortProbeTask.getConfig(owner).getMaxFailures()) {
              // The stopping flag keeps the failure path from completing a task that is already
              // stopping.
              if (!PortProbeTask.isStopping(owner)) {
                PortProbeTask.setStopping(owner, true);

                PortProbeTask.getFailureTimer(owner).cancel();
                PortProbeTask.getProber(owner).stop();

                PortProbeTask.completeAfterFailures(owner, true);
              }
            }
          } else {
            // reset the count if there is a success.
            PortProbeTask.setFailures(owner, 0);
          }
        }

        @Override
        public void onFinished() {
          synchronized (owner) {
            if (!owner.isCancelled()) {
              // Finishing completes the task only if the failure path has not already set
              // stopping.
              if (!PortProbeTask.isStopping(owner)) {
                PortProbeTask.setStopping(owner, true);

                PortProbeTask.getFinishTimer(owner).cancel();
                PortProbeTask.getProber(owner).stop();

                PortProbeTask.complete(owner, true);
              }
            } else {
              // A cancelled task is stopped with false instead of completed.
              PortProbeTask.stop(owner, false);
            }
          }
        }
      }));
      return;
    } else {
      // try again after a delay
      PortProbeTask.getFailureTimer(owner).schedule(new ProbeRetryTask(this), 5000);
    }
  }
}
