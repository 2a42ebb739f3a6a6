package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.util.List;

class PortListCallback extends GarnoLixCallback<List<Integer>> {

  final HostScanTask owner;
  final HostScanTask.Result result;

  PortListCallback(HostScanTask owner, HostScanTask.Result result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void onResponse(List<Integer> response) {
    // The port list is stored on the shared result before submitting, so the submitted result
    // includes it.
    result.ports = response;

    HostScanTask.submitResult(owner, result);
  }
}
