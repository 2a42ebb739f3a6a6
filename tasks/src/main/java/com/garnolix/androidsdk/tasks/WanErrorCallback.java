package com.garnolix.androidsdk.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WanErrorCallback implements Response.ErrorListener {

  final WanSoapTask owner;

  WanErrorCallback(WanSoapTask owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // The error is not recorded. The request is only marked done, as on success.
    WanSoapTask.onRequestDone(owner);
  }
}
