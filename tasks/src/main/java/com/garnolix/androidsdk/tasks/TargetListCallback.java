package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.util.List;

class TargetListCallback extends GarnoLixCallback<List<String>> {

  final DynamicPingBlasterTargetResolverTask owner;

  TargetListCallback(DynamicPingBlasterTargetResolverTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(List<String> response) {
    // Targets from this response are appended to the owner's shared list.
    for (String target : response) {
      DynamicPingBlasterTargetResolverTask.getTargets(owner).add(target);
    }

    // The resolver's log lines are copied only when this task's name is in the logged-task list.
    if (owner.settings.getLoggedTaskNames().contains("DynamicPingBlasterTargetResolverTask")) {
      for (String line : DynamicPingBlasterTargetResolverTask.getResolver(owner).getLogLines()) {
        DynamicPingBlasterTargetResolverTask.getLogger(owner).log(
            "DynamicPingBlasterTargetResolverTask",
            line
        );

      }
    }

    // The callback receives the whole accumulated list, not just this response.
    owner.callback.onResponse(DynamicPingBlasterTargetResolverTask.getTargets(owner));
    DynamicPingBlasterTargetResolverTask.complete(owner, true);
  }
}
