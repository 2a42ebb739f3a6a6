package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.data.TestConfig.DnsTarget;
import com.garnolix.androidsdk.helpers.DebugLog;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.xbill.DNS.CNAMERecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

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

      SimpleResolver r = null;
      // With no dnsServer, r stays null and no resolver is attached to either lookup.
      if (target.dnsServer != null) {
        try {
          DebugLog.verbose("plzplz", target.dnsServer);
          r = new SimpleResolver(target.dnsServer);
          r.setPort(DnsLookupTask.getResolverPort(owner));
          r.setAddress(InetAddress.getByName(target.dnsServer));
        } catch (UnknownHostException e) {
          e.printStackTrace();
          // If the server name cannot be resolved, the whole target is skipped and nothing is
          // reported for it.
          continue;
        }
      }
      try {
        String nextName = target.hostName;
        Record[] records;
        // follow the CNAME chain until no more aliases come back
        do {
          Lookup lookup = new Lookup(nextName, Type.CNAME, DnsLookupTask.getLookupClass(owner));
          if (r != null) {
            lookup.setResolver(r);
          }
          if ((records = lookup.run()) != null) {
            for (Record record : records) {
              // The last alias returned becomes the name for the next round, so the A lookup
              // targets the end of the chain.
              nextName = ((CNAMERecord) record).getTarget().toString();
              result.append(record.toString()).append("\n");
            }
          }
        } while (records != null && records.length > 0);

        Lookup lookup = new Lookup(nextName, Type.A, DnsLookupTask.getLookupClass(owner));
        if (r != null) {
          lookup.setResolver(r);
        }
        records = lookup.run();

        if (records != null) {
          for (Record record : records) {
            result.append(record.toString()).append("\n");
          }
        }

      } catch (TextParseException ex) {
        // A lookup failure keeps the lines collected so far, and they are still reported.
        ex.printStackTrace();
      }
      DnsLookupTask.getReporter(owner).addDnsRecords(target.hostName, result.toString(), target.dnsServer, target.tag);
    }

    DnsLookupTask.complete(owner, noError);
  }
}
