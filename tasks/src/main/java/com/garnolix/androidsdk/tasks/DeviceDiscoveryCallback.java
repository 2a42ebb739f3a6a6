package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.DebugLog;
import com.garnolix.androidsdk.helpers.HttpDeviceScanner;

import java.util.List;

class DeviceDiscoveryCallback extends GarnoLixCallback<List<HttpDeviceScanner.Device>> {

  final HttpDeviceDiscoveryTask owner;

  DeviceDiscoveryCallback(HttpDeviceDiscoveryTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(List<HttpDeviceScanner.Device> devices) {
    // Cancellation wins: the task is stopped with false and the devices are discarded.
    if (owner.isCancelled()) {
      HttpDeviceDiscoveryTask.stop(owner, false);
      return;
    }
    // devices must not be null, since size() is called on it before it is stored.
    DebugLog.debug("HTTPDeviceDiscoveryTask", "complete: " + devices.size());
    HttpDeviceDiscoveryTask.setDevices(owner, devices);
    HttpDeviceDiscoveryTask.complete(owner, true);
  }
}
