/*
 * Wraps a parsed JSON object and reads each setting on every call, using org.json's opt methods. A
 * missing key therefore gives a default instead of throwing: null for most strings, zero for
 * numbers, 53 for dnsPort and an empty list for arrays. Target lists are rebuilt into new
 * DnsTarget and ScanTarget objects each time they are requested.
 */
package com.garnolix.androidsdk.data;

import org.json.*;

import java.util.*;
import java.util.stream.Collectors;

public class TestConfig {

  public static class DnsTarget {
    public final String hostName;
    public final String dnsServer;
    public final String tag;

    /**
     * A missing hostName becomes an empty string, while a missing dnsServer or tag stays null.
     */
    DnsTarget(JSONObject json) {
      hostName = json.optString("hostName");
      dnsServer = json.optString("dnsServer", null);
      tag = json.optString("tag", null);
    }
  }

  public static class ScanTarget {
    public final String name;
    public final int port;

    /**
     * A missing name gives an empty string, and a missing port gives 0.
     */
    ScanTarget(JSONObject json) {
      name = json.optString("name");
      port = json.optInt("port");
    }
  }

  private final JSONObject json;

  public TestConfig(JSONObject json) {
    this.json = json;
  }

  @SuppressWarnings("unchecked")
  private <T> List<T> list(String key) {
    List<T> values = new ArrayList<>();
    JSONArray array = json.optJSONArray(key);
    for (int i = 0; array != null && i < array.length(); i++) {
      values.add((T) array.opt(i));
    }
    return values;
  }

  public List<DnsTarget> getDnsTargets() {
    return this.<JSONObject>list("dnsTargets").stream().map(DnsTarget::new).collect(Collectors.toList());
  }

  public List<ScanTarget> getScanTargets() {
    return this.<JSONObject>list("scanTargets").stream().map(ScanTarget::new).collect(Collectors.toList());
  }

  public String getDnsServer() {
    return json.optString("dnsServer", null);
  }

  public int getDnsPort() {
    return json.optInt("dnsPort", 53);
  }

  public String getHostName() {
    return json.optString("hostName", null);
  }

  public String getTag() {
    return json.optString("tag", null);
  }

  public long getDurationMillis() {
    return json.optLong("durationMillis");
  }

  public int getMaxFailures() {
    return json.optInt("maxFailures");
  }

  public List<String> getLoggedTaskNames() {
    return list("loggedTasks");
  }

  public String getServerUrl() {
    return json.optString("serverUrl", null);
  }

  public List<Integer> getUdpPorts() {
    return list("udpPorts");
  }

  public List<Integer> getProbePorts() {
    return list("probePorts");
  }

  public List<String> getDeviceHosts() {
    return list("deviceHosts");
  }

  public List<String> getScanHosts() {
    return list("scanHosts");
  }

  public List<Integer> getScanPorts() {
    return list("scanPorts");
  }

  public List<String> getPingTargets() {
    return list("pingTargets");
  }

  public String getWanControlUrl() {
    return json.optString("wanControlUrl", null);
  }
}
