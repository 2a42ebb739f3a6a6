package com.garnolix.androidsdk.tasks;

import java.util.TimerTask;

class ProbeRetryTask extends TimerTask {

  final PortProbeCallback callback;

  ProbeRetryTask(PortProbeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (!callback.owner.isCancelled()) {
      callback.owner.request(callback);
    }
  }
}
