/*
 * Asks the measurement server to open a UDP port and passes the outcome to the callback on the
 * calling thread.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.io.*;
import java.net.URL;
import java.util.*;

public class PortOpener {

  // gives [null, server address, server port], or [error]
  public static void open(String serverUrl, int port, GarnoLixCallback<List<Object>> callback) {
    List<Object> result;
    try (InputStream in = new URL(serverUrl + "/open?port=" + port).openStream()) {
      String[] answer = new String(in.readAllBytes()).trim().split(" ");
      result = Arrays.asList(null, answer[0], Integer.parseInt(answer[1]));
    } catch (IOException | RuntimeException e) {
      result = Arrays.asList((Object) e);
    }
    callback.onResponse(result);
  }
}
