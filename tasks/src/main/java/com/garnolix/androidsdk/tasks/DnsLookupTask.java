/*
 * Its run starts a DnsRecordTask built from this task, on the task's own thread.
 */
package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;

public class DnsLookupTask extends BaseTask {

  public DnsLookupTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    new DnsRecordTask(this).start();
  }
}
