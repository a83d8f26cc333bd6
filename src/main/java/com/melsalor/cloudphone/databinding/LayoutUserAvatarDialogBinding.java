package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * layout_user_avatar_dialog のビューバインディング。
 */
public final class LayoutUserAvatarDialogBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and non-null after construction; bind rejects a layout missing any of
   * these ids.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectFromAlbum;

  @NonNull
  public final TextView tvShoot;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param tvCancel The view bound to {@code R.id.tv_cancel}.
   * @param tvSelectFromAlbum The view bound to {@code R.id.tv_select_from_album}.
   * @param tvShoot The view bound to {@code R.id.tv_shoot}.
   */
  private LayoutUserAvatarDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSelectFromAlbum, @NonNull TextView tvShoot) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelectFromAlbum = tvSelectFromAlbum;
    this.tvShoot = tvShoot;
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
   * @return 新しい LayoutUserAvatarDialogBinding インスタンス
   */
  @NonNull
  public static LayoutUserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutUserAvatarDialogBinding インスタンス
   */
  @NonNull
  public static LayoutUserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches; the view is added by hand so bind receives the layout root.
    // attachToRoot true with a null root throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_user_avatar_dialog, root, false);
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
   * @return 新しい LayoutUserAvatarDialogBinding インスタンス
   */
  @NonNull
  public static LayoutUserAvatarDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found. The lookup
    // order decides which id is reported.
    missingId:
    {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_from_album;
      TextView tvSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      TextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutUserAvatarDialogBinding((LinearLayout) rootView, tvCancel, tvSelectFromAlbum,
          tvShoot);
    }
    // Reached only through a break. The message shows the resource name, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
