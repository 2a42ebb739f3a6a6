/*
 * Fetches device settings from the target through HnapClient on the task thread and passes the
 * entries to an HnapInfoCallback. The target and the skip flag are read through static accessors.
 */
package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.HnapClient;

public class HnapInformationTask extends BaseTask {

  private final String target;
  private final boolean skipReport;

  public HnapInformationTask(TestConfig settings, Reporter reporter, String target, boolean skipReport) {
    super(settings, reporter);
    this.target = target;
    this.skipReport = skipReport;
  }

  @Override
  void run() {
    new HnapClient(target).getDeviceSettings(new HnapInfoCallback(this));
  }

  static String getTarget(HnapInformationTask task) {
    return task.target;
  }

  static boolean isReportSkipped(HnapInformationTask task) {
    return task.skipReport;
  }
}
