package com.garnolix.androidsdk.tasks;

import com.android.volley.VolleyError;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.HnapClient;

import java.io.IOException;

public class WanSoapTask extends BaseTask {

  static final String SERVICE = "urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1";

  private TrafficSnapshot sentSnapshot;
  private TrafficSnapshot receivedSnapshot;
  private int done;

  public WanSoapTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    sentSnapshot = new TrafficSnapshot();
    post("GetTotalBytesSent");
    receivedSnapshot = new TrafficSnapshot();
    post("GetTotalBytesReceived");
  }

  private void post(String action) {
    try {
      new WanSoapCallback(this, action).onResponse(HnapClient.post(settings.getWanControlUrl(), SERVICE + "#" + action,
          "<u:" + action + " xmlns:u=\"" + SERVICE + "\"/>"));
    } catch (IOException e) {
      new WanErrorCallback(this).onErrorResponse(new VolleyError(e));
    }
  }

  static void onRequestDone(WanSoapTask task) {
    synchronized (task) {
      if (++task.done < 2) {
        return;
      }
    }
    complete(task, true);
  }

  static Reporter getSoapReporter(WanSoapTask task) {
    return task.reporter;
  }

  static Reporter getSentMeter(WanSoapTask task) {
    return task.reporter;
  }

  static Reporter getReceivedMeter(WanSoapTask task) {
    return task.reporter;
  }

  static TrafficSnapshot getSentSnapshot(WanSoapTask task) {
    return task.sentSnapshot;
  }

  static TrafficSnapshot getReceivedSnapshot(WanSoapTask task) {
    return task.receivedSnapshot;
  }
}
