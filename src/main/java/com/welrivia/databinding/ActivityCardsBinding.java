/*
 * Holds the views of the cards layout: its RelativeLayout root and a ListView of cards. The
 * inflate methods pass the inflated root to bind, which needs only the list to be present and
 * otherwise throws with its resource name.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

public final class ActivityCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCards;

  @NonNull
  public final ListView listCards;

  private ActivityCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCards, @NonNull ListView listCards) {
    this.rootView = rootView;
    this.activityCards = activityCards;
    this.listCards = listCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so this returns the layout root instead of parent; it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // activityCards is the root itself, not a looked-up child, so it can never be missing and
      // both fields refer to the same object; a root of another type throws ClassCastException
      // here.
      RelativeLayout activityCards = (RelativeLayout) rootView;

      id = R.id.list_cards;
      ListView listCards = ViewBindings.findChildViewById(rootView, id);
      if (listCards == null) {
        break missingId;
      }

      return new ActivityCardsBinding((RelativeLayout) rootView, activityCards, listCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
