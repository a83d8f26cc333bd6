package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * layout_select_group_dialog のビューバインディング。
 */
public final class LayoutSelectGroupDialogBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and non-null after construction; a layout without any of these ids is
   * rejected in bind.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView lvCloudPhone;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param ivClose The view bound to {@code R.id.iv_close}.
   * @param lvCloudPhone The view bound to {@code R.id.lv_cloud_phone}.
   * @param nsvList The view bound to {@code R.id.nsv_list}.
   * @param tvAll The view bound to {@code R.id.tv_all}.
   * @param tvLeftBtn The view bound to {@code R.id.tv_left_btn}.
   * @param tvMsg The view bound to {@code R.id.tv_msg}.
   * @param tvOk The view bound to {@code R.id.tv_ok}.
   * @param tvRightBtn The view bound to {@code R.id.tv_right_btn}.
   * @param tvTitle The view bound to {@code R.id.tv_title}.
   */
  private LayoutSelectGroupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView lvCloudPhone, @NonNull NestedScrollView nsvList, @NonNull TextView tvAll,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvOk,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvCloudPhone = lvCloudPhone;
    this.nsvList = nsvList;
    this.tvAll = tvAll;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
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
   * @return 新しい LayoutSelectGroupDialogBinding インスタンス
   */
  @NonNull
  public static LayoutSelectGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come only from the XML.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutSelectGroupDialogBinding インスタンス
   */
  @NonNull
  public static LayoutSelectGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches; the view is added to root by hand, so bind receives the layout
    // root itself. attachToRoot true with a null root throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_select_group_dialog, root, false);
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
   * @return 新しい LayoutSelectGroupDialogBinding インスタンス
   */
  @NonNull
  public static LayoutSelectGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so when the block is left by break, id names
    // the first view that was not found. The order of the steps decides which missing id is
    // reported.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_cloud_phone;
      RecyclerView lvCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (lvCloudPhone == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree under the root's children. lvCloudPhone is found
      // whether or not it sits inside nsvList.
      id = R.id.nsv_list;
      NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
      if (nsvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSelectGroupDialogBinding((LinearLayout) rootView, ivClose, lvCloudPhone,
          nsvList, tvAll, tvLeftBtn, tvMsg, tvOk, tvRightBtn, tvTitle);
    }
    // Reached only through a break. The message carries the resource name, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
