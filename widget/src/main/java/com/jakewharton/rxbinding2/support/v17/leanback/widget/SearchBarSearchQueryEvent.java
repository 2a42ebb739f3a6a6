/*
 * Abstract base exposing a SearchBar and its query text, both declared non-null. Its
 * package-private constructor allows subclasses only within this package.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.NonNull;
import android.support.v17.leanback.widget.SearchBar;

public abstract class SearchBarSearchQueryEvent {
  SearchBarSearchQueryEvent() {
  }

  @NonNull public abstract SearchBar view();

  @NonNull public abstract String searchQuery();
}
