package com.garnolix.androidsdk.tasks;

import a.a.a.s;
import a.a.a.x;

class WanErrorCallback implements s.a {

  final WanSoapTask owner;

  WanErrorCallback(WanSoapTask owner) {
    this.owner = owner;
  }

  @Override
  public void a(x error) {
    // The error is not recorded. The request is only marked done, as on success.
    WanSoapTask.onRequestDone(owner);
  }
}
