package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.data.TestConfig.ScanTarget;
import com.garnolix.androidsdk.helpers.*;

import java.util.List;

public class HostScanTask extends BaseTask {

  public static class Result {
    public final String host;
    public List<Integer> ports;
    public boolean status;

    Result(String host) {
      this.host = host;
    }
  }

  private int submitted;

  public HostScanTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    for (String host : settings.getScanHosts()) {
      for (ScanTarget target : settings.getScanTargets()) {
        new HostProbe(host, target.port, new ProbeResultCallback(this, host, target)).run();
      }
      Result result = new Result(host);
      // the lock holds the worker's result until its status is set
      synchronized (this) {
        Worker.prepare(host, settings.getScanPorts(), new PortListCallback(this, result),
            new StartTaskCallback(this, result));
      }
    }
  }

  static void submitResult(HostScanTask task, Result result) {
    synchronized (task) {
      task.reporter.addResult(result);
      if (++task.submitted < task.settings.getScanHosts().size()) {
        return;
      }
    }
    complete(task, true);
  }
}
