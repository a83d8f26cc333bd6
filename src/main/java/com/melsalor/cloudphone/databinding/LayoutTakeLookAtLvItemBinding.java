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
 * layout_take_look_at_lv_item のビューバインディング。
 */
public final class LayoutTakeLookAtLvItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and non-null after construction; bind rejects a layout lacking any of
   * these ids.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param ivIcon The view bound to {@code R.id.iv_icon}.
   * @param tvInfo The view bound to {@code R.id.tv_info}.
   * @param tvTime The view bound to {@code R.id.tv_time}.
   */
  private LayoutTakeLookAtLvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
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
   * @return 新しい LayoutTakeLookAtLvItemBinding インスタンス
   */
  @NonNull
  public static LayoutTakeLookAtLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutTakeLookAtLvItemBinding インスタンス
   */
  @NonNull
  public static LayoutTakeLookAtLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches; the view is added by hand so bind gets the layout root.
    // attachToRoot true with a null root throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_take_look_at_lv_item, root, false);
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
   * @return 新しい LayoutTakeLookAtLvItemBinding インスタンス
   */
  @NonNull
  public static LayoutTakeLookAtLvItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view. Lookups
    // run in field order.
    missingId:
    {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTakeLookAtLvItemBinding((LinearLayout) rootView, ivIcon, tvInfo, tvTime);
    }
    // Reached only through a break. The resource name is used in place of the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
