/*
 * Value type for a submitted search query. The constructor rejects a null view or query, and the
 * fields are final, so they never change afterwards. equals and hashCode agree because both use
 * view and searchQuery.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.NonNull;
import android.support.v17.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQuerySubmittedEvent extends SearchBarSearchQuerySubmittedEvent {

  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQuerySubmittedEvent(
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
    return "SearchBarSearchQuerySubmittedEvent{"
        + "view=" + view + ", "
        + "searchQuery=" + searchQuery
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchBarSearchQuerySubmittedEvent) {
      SearchBarSearchQuerySubmittedEvent that = (SearchBarSearchQuerySubmittedEvent) o;
      // Compares the views with SearchBar's own equals. Two events match only when that method
      // treats the views as equal and the query strings are equal.
      return (this.view.equals(that.view()))
           && (this.searchQuery.equals(that.searchQuery()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a view hash v and a query hash q, the result is ((1000003 ^ v) * 1000003) ^ q, wrapped
    // to int.
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= this.searchQuery.hashCode();
    return h;
  }

}
