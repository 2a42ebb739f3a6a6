package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.PortOpener;

import java.util.*;

public class UdpPortCheckTask extends BaseTask {

  public static class Result {
    public final int port;
    public final boolean up;

    Result(UdpPortCheckTask owner, int port, boolean up) {
      this.port = port;
      this.up = up;
    }
  }

  private final Set<String> reportedResults = new HashSet<>();
  private List<Integer> retryPorts;
  private int attempt;
  private int pending;

  public UdpPortCheckTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  synchronized void run() {
    check(settings.getUdpPorts());
  }

  private void check(List<Integer> ports) {
    attempt++;
    retryPorts = new Vector<>();
    pending = ports.size();
    for (int port : ports) {
      PortOpener.open(settings.getServerUrl(), port, new PortCheckCallback(this, port));
    }
  }

  // after the attempt's last port, the failed ones get the next attempt
  synchronized void onPortChecked() {
    if (--pending > 0) {
      return;
    }
    if (retryPorts.isEmpty()) {
      complete(this, true);
    } else {
      check(retryPorts);
    }
  }

  static Set<String> getReportedResults(UdpPortCheckTask task) {
    return task.reportedResults;
  }

  static List<Integer> getRetryPorts(UdpPortCheckTask task) {
    return task.retryPorts;
  }

  static Reporter getCollector(UdpPortCheckTask task) {
    return task.reporter;
  }

  static boolean isFinalAttempt(UdpPortCheckTask task) {
    return task.attempt >= 3;
  }
}
