package com.garnolix.androidsdk.tasks;

import c.b.a.L;
import c.b.a.Z;
import c.b.a.a_2;
import c.b.a.ga;
import c.b.a.w;

import com.garnolix.androidsdk.WorkerThread;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Resolves the configured host name against the configured DNS server and reports the A-record
 * addresses.
 */
class HostResolveTask extends WorkerThread {

  final HostAddressTask owner;

  HostResolveTask(HostAddressTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      HostAddressTask.Result result = new HostAddressTask.Result(owner);
      result.dnsServer = HostAddressTask.getConfig(owner).getDnsServer();
      result.tag = HostAddressTask.getConfig(owner).getTag();
      result.hostName = HostAddressTask.getConfig(owner).getHostName();
      result.addresses = new ArrayList<>();
      Z r = new Z(HostAddressTask.getConfig(owner).getDnsServer(), HostAddressTask.getResolverOptions(owner));
      r.a(InetAddress.getByName(HostAddressTask.getConfig(owner).getDnsServer()));
      // record type 1 is an A record
      w lookup = new w(HostAddressTask.getConfig(owner).getHostName(), 1, HostAddressTask.getLookupOptions(owner));
      lookup.a(r);
      L[] result1 = lookup.d();
      if (result1 != null && result1.length > 0) {
        for (int i = 0; i < result1.length; i++) {
          // Each answer is cast to a_2 so its address can be read as a dotted string.
          String ip = ((a_2) (result1[i])).l().getHostAddress();
          result.addresses.add(ip);
        }
      }
      // Cancellation is checked only after the lookup, so a cancelled run stops without reporting.
      if (owner.isCancelled()) {
        HostAddressTask.stop(owner, false);
        return;
      }
      HostAddressTask.getReporter(owner).addHostResult(result);
    } catch (ga ex) {
      // On a lookup or server-name failure nothing is reported, but the task still completes with
      // true.
      ex.printStackTrace();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }
    HostAddressTask.complete(owner, true);
  }

}
