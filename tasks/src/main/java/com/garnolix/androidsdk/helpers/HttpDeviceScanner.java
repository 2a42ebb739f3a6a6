package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.io.IOException;
import java.net.*;
import java.util.*;

/**
 * Sends a GET to the root of each host in turn, with one-second connect and read timeouts. Any
 * host that returns an HTTP status, whatever it is, counts as a device, together with its Server
 * header, which is null if absent. Hosts that fail with an IOException are left out. The callback
 * is called once, on the calling thread, with the devices in host order.
 */
public class HttpDeviceScanner {

  public static class Device {
    public final String host;
    public final String server;

    Device(String host, String server) {
      this.host = host;
      this.server = server;
    }
  }

  private final List<String> hosts;

  public HttpDeviceScanner(List<String> hosts) {
    this.hosts = hosts;
  }

  public void scan(GarnoLixCallback<List<Device>> callback) {
    List<Device> devices = new ArrayList<>();
    for (String host : hosts) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + "/").openConnection();
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        connection.getResponseCode();
        devices.add(new Device(host, connection.getHeaderField("Server")));
      } catch (IOException e) {
        // no HTTP there
      }
    }
    callback.onResponse(devices);
  }
}
