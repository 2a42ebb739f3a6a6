package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.net.*;
import java.util.*;

public class TargetResolver {

  private final List<String> logLines = new ArrayList<>();

  public void resolve(List<String> names, GarnoLixCallback<List<String>> callback) {
    List<String> addresses = new ArrayList<>();
    for (String name : names) {
      try {
        List<String> found = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(name)) {
          found.add(address.getHostAddress());
        }
        addresses.addAll(found);
        logLines.add(name + " -> " + found);
      } catch (UnknownHostException e) {
        logLines.add(name + " -> unresolved");
      }
    }
    callback.onResponse(addresses);
  }

  public List<String> getLogLines() {
    return logLines;
  }
}
