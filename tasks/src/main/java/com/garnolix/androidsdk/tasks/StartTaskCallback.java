package com.garnolix.androidsdk.tasks;

import android.util.Pair;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.Worker;

class StartTaskCallback extends GarnoLixCallback<Pair<Worker, Boolean>> {

  final HostScanTask owner;
  final HostScanTask.Result result;

  StartTaskCallback(HostScanTask owner, HostScanTask.Result result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void onResponse(Pair<Worker, Boolean> resultHolder) {
    // The worker is started first. The status flag is written only after start() returns.
    resultHolder.first.start();
    result.status = resultHolder.second;
  }
}
