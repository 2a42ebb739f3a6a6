package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.WorkerThread;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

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
      SimpleResolver r = new SimpleResolver(HostAddressTask.getConfig(owner).getDnsServer());
      r.setPort(HostAddressTask.getResolverPort(owner));
      r.setAddress(InetAddress.getByName(HostAddressTask.getConfig(owner).getDnsServer()));
      Lookup lookup = new Lookup(HostAddressTask.getConfig(owner).getHostName(), Type.A, HostAddressTask.getLookupClass(owner));
      lookup.setResolver(r);
      Record[] records = lookup.run();
      if (records != null && records.length > 0) {
        for (int i = 0; i < records.length; i++) {
          // Each answer is cast to ARecord so its address can be read as a dotted string.
          result.addresses.add(((ARecord) records[i]).getAddress().getHostAddress());
        }
      }
      // Cancellation is checked only after the lookup, so a cancelled run stops without reporting.
      if (owner.isCancelled()) {
        HostAddressTask.stop(owner, false);
        return;
      }
      HostAddressTask.getReporter(owner).addHostResult(result);
    } catch (TextParseException ex) {
      // On a lookup or server-name failure nothing is reported, but the task still completes with
      // true.
      ex.printStackTrace();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }
    HostAddressTask.complete(owner, true);
  }

}
