package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.TestConfig.ScanTarget;
import com.garnolix.androidsdk.helpers.HostProbe;

class ProbeResultCallback implements HostProbe.Listener {

  final HostScanTask owner;
  final String host;
  final ScanTarget probe;

  ProbeResultCallback(HostScanTask owner, String host, ScanTarget probe) {
    this.owner = owner;
    this.host = host;
    this.probe = probe;
  }

  @Override
  public void onResult(boolean response, boolean secondary) {
    // Only positive responses are reported, and never after cancellation. The secondary flag is
    // not used.
    if (response) {
      if (owner.isCancelled()) {
        return;
      }
      // The host is reported under the probe's name.
      HostScanTask.getReporter(owner).addReachableHost(host, probe.name);
    }
  }
}
