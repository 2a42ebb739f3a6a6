/*
 * Carries the SearchBar and query text for a keyboard-dismissed event as an immutable pair in
 * which neither field is null. toString, equals and hashCode all work from these same two fields.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.NonNull;
import android.support.v17.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQueryKeyboardDismissedEvent extends SearchBarSearchQueryKeyboardDismissedEvent {

  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQueryKeyboardDismissedEvent(
      SearchBar view,
      String searchQuery) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (searchQuery == null) {
      throw new NullPointerException("Null searchQuery");
    }
    this.searchQuery = searchQuery;
  }

  @NonNull
  @Override
  public SearchBar view() {
    return view;
  }

  @NonNull
  @Override
  public String searchQuery() {
    return searchQuery;
  }

  @Override
  public String toString() {
    // Prints the parent type's name rather than this class's name, and renders each field through
    // string concatenation.
    return "SearchBarSearchQueryKeyboardDismissedEvent{"
        + "view=" + view + ", "
        + "searchQuery=" + searchQuery
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchBarSearchQueryKeyboardDismissedEvent) {
      SearchBarSearchQueryKeyboardDismissedEvent that = (SearchBarSearchQueryKeyboardDismissedEvent) o;
      return (this.view.equals(that.view()))
           && (this.searchQuery.equals(that.searchQuery()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and multiplies by 1000003 before each XOR, so swapping the two field hashes
    // changes the result. The int products may overflow, and Java defines that overflow to wrap
    // silently.
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= this.searchQuery.hashCode();
    return h;
  }

}
