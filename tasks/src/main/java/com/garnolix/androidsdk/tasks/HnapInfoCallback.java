package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.DebugLog;
import com.garnolix.androidsdk.helpers.HnapClient;

import java.util.List;

class HnapInfoCallback extends GarnoLixCallback<List<HnapClient.Entry>> {

  final HnapInformationTask owner;

  HnapInfoCallback(HnapInformationTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(List<HnapClient.Entry> entries) {
    // Cancellation wins: the task is stopped with false and the result is dropped.
    if (owner.isCancelled()) {
      HnapInformationTask.stop(owner, false);
      return;
    }
    DebugLog.info("HNAPInformationTask", "Done? " + entries);
    // If reporting is skipped, the task still completes with true.
    if (!HnapInformationTask.isReportSkipped(owner)) {
      HnapInformationTask.getReporter(owner).addHnapResult(HnapInformationTask.getTarget(owner), entries);
    }
    HnapInformationTask.complete(owner, true);
  }
}
