/*
 * Gives typed access to the layout_dialog_pladd_reslut view tree: a title, success and failure
 * count labels, an OK text view, a ListView lvPL, the containers itemLl and llData, and the item
 * code and item result labels. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up all nine children by id in a fixed order, so a returned binding never has an unset
 * field. If any child is absent it throws instead, naming the first missing id. Callers show
 * getRoot and fill the counts and list through the public final fields.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutDialogPladdReslutBinding implements ViewBinding {
  /**
   * Returned by getRoot; all nine child references point at descendants of this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final LinearLayout llData;

  /**
   * The only list widget in this binding. Its rows and adapter are not managed here, so callers
   * must set them.
   */
  @NonNull
  public final ListView lvPL;

  @NonNull
  public final TextView tvFailCount;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemResult;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSucceedCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has checked every argument is non-null.
   */
  private LayoutDialogPladdReslutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLl, @NonNull LinearLayout llData, @NonNull ListView lvPL,
      @NonNull TextView tvFailCount, @NonNull TextView tvItemCode, @NonNull TextView tvItemResult,
      @NonNull TextView tvOk, @NonNull TextView tvSucceedCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLl = itemLl;
    this.llData = llData;
    this.lvPL = lvPL;
    this.tvFailCount = tvFailCount;
    this.tvItemCode = tvItemCode;
    this.tvItemResult = tvItemResult;
    this.tvOk = tvOk;
    this.tvSucceedCount = tvSucceedCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPladdReslutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPladdReslutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching, so the attach decision
    // stays with the flag.
    View root = inflater.inflate(R.layout.layout_dialog_pladd_reslut, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPladdReslutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The ids mix naming styles (item_ll, llData, lvPL, tv_failCount), and each must match the
      // layout exactly or that lookup returns null. Lookups stop at the first gap: if llData and
      // tv_ok are both missing, only llData is reported.
      id = R.id.item_ll;
      LinearLayout itemLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.lvPL;
      // The generic result is assigned as a ListView, so a lvPL view of another type throws
      // ClassCastException rather than being reported as missing.
      ListView lvPL = ViewBindings.findChildViewById(rootView, id);
      if (lvPL == null) {
        break missingId;
      }

      id = R.id.tv_failCount;
      TextView tvFailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailCount == null) {
        break missingId;
      }

      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_result;
      TextView tvItemResult = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResult == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_succeedCount;
      TextView tvSucceedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout makes this
      // cast throw.
      return new LayoutDialogPladdReslutBinding((LinearLayout) rootView, itemLl, llData, lvPL,
          tvFailCount, tvItemCode, tvItemResult, tvOk, tvSucceedCount, tvTitle);
    }
    // id is the last id tried, which is the one that was null, and getResourceName turns it into
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
