package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.*;
import android.support.v17.leanback.widget.SearchBar;

public abstract class SearchBarSearchQuerySubmittedEvent extends SearchBarSearchQueryEvent {

  @CheckResult
  @NonNull
  public static SearchBarSearchQuerySubmittedEvent create(@NonNull SearchBar view, @NonNull String searchQuery) {
    return new AutoValue_SearchBarSearchQuerySubmittedEvent(view, searchQuery);
  }

  SearchBarSearchQuerySubmittedEvent() {
  }
}
