/*
 * Resolves the configured ping targets with a resolver owned by this task and hands the address
 * list to a TargetListCallback. Package code reaches the targets list, the resolver and the
 * reporter through static accessors, and the caller's list callback is kept in a package field.
 */
package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.helpers.TargetResolver;

import java.util.*;

public class DynamicPingBlasterTargetResolverTask extends BaseTask {

  final GarnoLixCallback<List<String>> callback;
  private final List<String> targets = new ArrayList<>();
  private final TargetResolver resolver = new TargetResolver();

  public DynamicPingBlasterTargetResolverTask(TestConfig settings, Reporter reporter,
      GarnoLixCallback<List<String>> callback) {
    super(settings, reporter);
    this.callback = callback;
  }

  @Override
  void run() {
    resolver.resolve(settings.getPingTargets(), new TargetListCallback(this));
  }

  static List<String> getTargets(DynamicPingBlasterTargetResolverTask task) {
    return task.targets;
  }

  static TargetResolver getResolver(DynamicPingBlasterTargetResolverTask task) {
    return task.resolver;
  }

  static Reporter getLogger(DynamicPingBlasterTargetResolverTask task) {
    return task.reporter;
  }
}
