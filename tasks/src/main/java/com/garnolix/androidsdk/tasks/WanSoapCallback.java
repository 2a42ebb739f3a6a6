package com.garnolix.androidsdk.tasks;

import android.os.SystemClock;

import com.android.volley.Response;

import com.garnolix.androidsdk.helpers.DebugLog;

/**
 * Records every SOAP response with an uptime timestamp. The byte-counter actions also feed the
 * matching meter.
 */
class WanSoapCallback implements Response.Listener<String> {

  final WanSoapTask owner;
  final String action;

  WanSoapCallback(WanSoapTask owner, String action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public void onResponse(String response) {
    DebugLog.info("WANSOAPTask", "onResponse");
    // SystemClock.uptimeMillis counts from boot and is not wall-clock time.
    WanSoapTask.getSoapReporter(owner).addSoapResponse(action, response, SystemClock.uptimeMillis());

    // Action names are matched case-insensitively.
    if (action.equalsIgnoreCase("GetTotalBytesSent")) {
      WanSoapTask.getSentMeter(owner).recordBytesSent(
          WanSoapTask.getSentSnapshot(owner).getBytesSent(),
          SystemClock.uptimeMillis()
      );
    } else if (action.equalsIgnoreCase("GetTotalBytesReceived")) {
      WanSoapTask.getReceivedMeter(owner).recordBytesReceived(
          WanSoapTask.getReceivedSnapshot(owner).getBytesReceived(),
          SystemClock.uptimeMillis()
      );
    }
    // Called after every response, as the error callback also does, so each request is marked done
    // once.
    WanSoapTask.onRequestDone(owner);
  }
}
