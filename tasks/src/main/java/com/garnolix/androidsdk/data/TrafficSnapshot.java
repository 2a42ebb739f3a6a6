/*
 * Captures the device's total sent and received byte counters once, at construction, and the
 * getters return those captured values.
 */
package com.garnolix.androidsdk.data;

import android.net.TrafficStats;

public class TrafficSnapshot {

  private final long bytesSent = TrafficStats.getTotalTxBytes();
  private final long bytesReceived = TrafficStats.getTotalRxBytes();

  public long getBytesSent() {
    return bytesSent;
  }

  public long getBytesReceived() {
    return bytesReceived;
  }
}
