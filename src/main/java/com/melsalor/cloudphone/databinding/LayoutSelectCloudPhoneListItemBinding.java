package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * layout_select_cloud_phone_list_item のビューバインディング。
 */
public final class LayoutSelectCloudPhoneListItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and non-null after construction, because bind rejects a layout that lacks
   * any of them.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llSelectPhone;

  @NonNull
  public final TextView tvCloudPhnoe;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param ivLogo The view bound to {@code R.id.iv_logo}.
   * @param ivSelected The view bound to {@code R.id.iv_selected}.
   * @param llSelectPhone The view bound to {@code R.id.ll_select_phone}.
   * @param tvCloudPhnoe The view bound to {@code R.id.tv_cloud_phnoe}.
   */
  private LayoutSelectCloudPhoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSelected,
      @NonNull LinearLayout llSelectPhone, @NonNull TextView tvCloudPhnoe) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelected = ivSelected;
    this.llSelectPhone = llSelectPhone;
    this.tvCloudPhnoe = tvCloudPhnoe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 親なしでレイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @return 新しい LayoutSelectCloudPhoneListItemBinding インスタンス
   */
  @NonNull
  public static LayoutSelectCloudPhoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutSelectCloudPhoneListItemBinding インスタンス
   */
  @NonNull
  public static LayoutSelectCloudPhoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches here; the view is added by hand so that bind receives the layout
    // root. attachToRoot true with a null root fails with NullPointerException.
    View view = inflater.inflate(R.layout.layout_select_cloud_phone_list_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * ルートビューの子から必要なビューを探し、バインディングを作成します。
   *
   * <p>必要なビューが見つからない場合は NullPointerException を投げます。
   *
   * @param rootView レイアウトのルートビュー。
   * @return 新しい LayoutSelectCloudPhoneListItemBinding インスタンス
   */
  @NonNull
  public static LayoutSelectCloudPhoneListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break leaves it pointing at the missing view.
    // Lookups stop at the first failure.
    missingId:
    {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // llSelectPhone is a child found by id, separate from the LinearLayout root.
      id = R.id.ll_select_phone;
      LinearLayout llSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhone == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phnoe;
      TextView tvCloudPhnoe = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhnoe == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSelectCloudPhoneListItemBinding((LinearLayout) rootView, ivLogo, ivSelected,
          llSelectPhone, tvCloudPhnoe);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
