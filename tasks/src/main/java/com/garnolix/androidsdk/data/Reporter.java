/*
 * Collects results as lines of tab-separated fields, in the order they arrive. Each public method
 * writes its kind of result as the first field. Adding and reading are both synchronized on the
 * reporter, and getResults returns a copy that later additions leave unchanged.
 */
package com.garnolix.androidsdk.data;

import com.garnolix.androidsdk.helpers.HnapClient;
import com.garnolix.androidsdk.tasks.*;

import java.util.*;
import java.util.stream.Collectors;

public class Reporter {

  private final List<String> results = new ArrayList<>();

  public synchronized List<String> getResults() {
    return new ArrayList<>(results);
  }

  private synchronized void add(Object... fields) {
    // Each field goes through String.valueOf, so null prints as null and lists print through
    // toString. For example, a udp result for port 28090 that is up gives udp, 28090 and true
    // joined by tabs.
    results.add(Arrays.stream(fields).map(String::valueOf).collect(Collectors.joining("\t")));
  }

  public void addDnsRecords(String hostName, String records, String dnsServer, String tag) {
    add("dns", hostName, records, dnsServer, tag);
  }

  public void addHostResult(HostAddressTask.Result result) {
    add("host", result.hostName, result.addresses, result.dnsServer, result.tag);
  }

  public void addHnapResult(String target, List<HnapClient.Entry> entries) {
    add("hnap", target, entries);
  }

  public void addReachableHost(String host, String probeName) {
    add("reachable", host, probeName);
  }

  public void addResult(HostScanTask.Result result) {
    add("scan", result.host, result.ports, result.status);
  }

  public void addResult(UdpPortCheckTask.Result result) {
    add("udp", result.port, result.up);
  }

  public void addPortResult(int serverPort, int port, boolean up, long seconds) {
    add("probe", serverPort, port, up, seconds);
  }

  public void addSoapResponse(String action, String response, long uptime) {
    add("soap", action, response, uptime);
  }

  public void recordBytesSent(long bytes, long uptime) {
    add("sent", bytes, uptime);
  }

  public void recordBytesReceived(long bytes, long uptime) {
    add("received", bytes, uptime);
  }

  public void log(String tag, String line) {
    add("log", tag, line);
  }
}
