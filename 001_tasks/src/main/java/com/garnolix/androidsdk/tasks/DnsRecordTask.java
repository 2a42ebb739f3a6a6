package com.garnolix.androidsdk.tasks;

import c.b.a.L;
import c.b.a.Z;
import c.b.a.c_2;
import c.b.a.ga;
import c.b.a.w;

import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.data.TestConfig.DnsTarget;
import com.garnolix.androidsdk.helpers.DebugLog;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves each configured DNS target and reports its CNAME chain plus final A records as text,
 * one entry per target.
 */
class DnsRecordTask extends WorkerThread {

  final DnsLookupTask owner;

  DnsRecordTask(DnsLookupTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Becomes false only when cancellation ends the loop early. The value is then passed to
    // completion.
    boolean noError = true;

    for (DnsTarget target : DnsLookupTask.getConfig(owner).getDnsTargets()) {

      if (owner.isCancelled()) {
        noError = false;
        break;
      }

      // The text starts with a header such as "example.com\tIN\tA\n", followed by one line per
      // record.
      StringBuilder result = new StringBuilder();

      result.append(target.hostName)
          .append("\t")
          .append("IN")
          .append("\t")
          .append("A")
          .append("\n");

      Z r = null;
      // With no dnsServer, r stays null and no resolver is attached to either lookup.
      if (target.dnsServer != null) {
        try {
          DebugLog.verbose("plzplz", target.dnsServer);
          r = new Z(target.dnsServer, DnsLookupTask.getResolverOptions(owner));
          r.a(InetAddress.getByName(target.dnsServer));
        } catch (UnknownHostException e) {
          e.printStackTrace();
          // If the server name cannot be resolved, the whole target is skipped and nothing is
          // reported for it.
          continue;
        }
      }
      try {
        String nextName = target.hostName;
        L[] result1;
        // follow the CNAME chain (record type 5) until no more aliases come back
        do {
          w lookup = new w(nextName, 5, DnsLookupTask.getLookupOptions(owner));
          if (r != null) {
            lookup.a(r);
          }
          if ((result1 = lookup.d()) != null) {
            for (L amResult : result1) {
              // The last alias returned becomes the name for the next round, so the A lookup
              // targets the end of the chain.
              nextName = ((c_2) amResult).m().toString();
              result.append(amResult.toString()).append("\n");
            }
          }
        } while (result1 != null && result1.length > 0);

        // record type 1 is an A record
        w lookup = new w(nextName, 1, DnsLookupTask.getLookupOptions(owner));
        if (r != null) {
          lookup.a(r);
        }
        result1 = lookup.d();

        if (result1 != null) {
          for (L amResult : result1) {
            result.append(amResult.toString()).append("\n");
          }
        }

      } catch (ga ex) {
        // A lookup failure keeps the lines collected so far, and they are still reported.
        ex.printStackTrace();
      }
      final String dns = result.toString();

      DnsLookupTask.getReporter(owner).addDnsRecords(target.hostName, dns, target.dnsServer, target.tag);
    }

    DnsLookupTask.complete(owner, noError);
  }
}
