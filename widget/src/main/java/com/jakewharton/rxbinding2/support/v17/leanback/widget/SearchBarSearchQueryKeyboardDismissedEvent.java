package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.*;
import android.support.v17.leanback.widget.SearchBar;

public abstract class SearchBarSearchQueryKeyboardDismissedEvent extends SearchBarSearchQueryEvent {

  @CheckResult
  @NonNull
  public static SearchBarSearchQueryKeyboardDismissedEvent create(@NonNull SearchBar view, @NonNull String searchQuery) {
    return new AutoValue_SearchBarSearchQueryKeyboardDismissedEvent(view, searchQuery);
  }

  SearchBarSearchQueryKeyboardDismissedEvent() {
  }
}
