package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;

class BooleanCallback extends GarnoLixCallback<Boolean> {

  final CallbackWaitTask owner;

  BooleanCallback(CallbackWaitTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Boolean response) {
    // The Boolean value is ignored. Any reply completes the wait with true.
    CallbackWaitTask.complete(owner, true);
  }
}
