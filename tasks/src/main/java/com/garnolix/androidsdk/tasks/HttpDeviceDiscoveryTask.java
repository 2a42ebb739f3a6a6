package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.HttpDeviceScanner;

import java.util.List;

public class HttpDeviceDiscoveryTask extends BaseTask {

  private volatile List<HttpDeviceScanner.Device> devices;

  public HttpDeviceDiscoveryTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    new HttpDeviceScanner(settings.getDeviceHosts()).scan(new DeviceDiscoveryCallback(this));
  }

  static void setDevices(HttpDeviceDiscoveryTask task, List<HttpDeviceScanner.Device> devices) {
    task.devices = devices;
  }

  public List<HttpDeviceScanner.Device> getDevices() {
    return devices;
  }
}
