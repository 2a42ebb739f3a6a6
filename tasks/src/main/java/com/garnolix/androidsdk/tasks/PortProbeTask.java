package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.*;

import java.util.*;

public class PortProbeTask extends BaseTask {

  final Set<String> reportedResults = new HashSet<>();
  private final Timer failureTimer = new Timer(true);
  private final Timer finishTimer = new Timer(true);
  private PortProber prober;
  private int failures;
  private boolean stopping;

  public PortProbeTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    failureTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        stop(PortProbeTask.this, false);
      }
    }, settings.getDurationMillis());
    request(new PortProbeCallback(this, new ArrayList<>(settings.getProbePorts())));
  }

  // the lock holds the prober's results until it is stored
  synchronized void request(PortProbeCallback callback) {
    PortOpener.open(settings.getServerUrl(), 0, callback);
  }

  static void setProber(PortProbeTask task, PortProber prober) {
    task.prober = prober;
    task.failureTimer.cancel();
    task.finishTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        prober.stop();
      }
    }, task.settings.getDurationMillis());
  }

  static PortProber getProber(PortProbeTask task) {
    return task.prober;
  }

  static Timer getFailureTimer(PortProbeTask task) {
    return task.failureTimer;
  }

  static Timer getFinishTimer(PortProbeTask task) {
    return task.finishTimer;
  }

  static void incrementFailures(PortProbeTask task) {
    task.failures++;
  }

  static int getFailures(PortProbeTask task) {
    return task.failures;
  }

  static void setFailures(PortProbeTask task, int failures) {
    task.failures = failures;
  }

  static boolean isStopping(PortProbeTask task) {
    return task.stopping;
  }

  static void setStopping(PortProbeTask task, boolean stopping) {
    task.stopping = stopping;
  }

  static void completeAfterFailures(PortProbeTask task, boolean success) {
    task.finishTimer.cancel();
    complete(task, success);
  }
}
