/*
 * Its run starts a HostResolveTask built from this task. Result holds a host name, its addresses,
 * the DNS server and a tag, in the form Reporter.addHostResult prints them.
 */
package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.data.*;

import java.util.List;

public class HostAddressTask extends BaseTask {

  public static class Result {
    public String hostName;
    public String dnsServer;
    public String tag;
    public List<String> addresses;

    Result(HostAddressTask owner) {
    }
  }

  public HostAddressTask(TestConfig settings, Reporter reporter) {
    super(settings, reporter);
  }

  @Override
  void run() {
    new HostResolveTask(this).start();
  }
}
