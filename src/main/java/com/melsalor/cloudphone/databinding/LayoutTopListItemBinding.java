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
 * layout_top_list_item のビューバインディング。
 */
public final class LayoutTopListItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven views are final and non-null once constructed, because bind throws before
   * construction if any id is absent.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTop;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param ivLogo The view bound to {@code R.id.iv_logo}.
   * @param ivTop The view bound to {@code R.id.iv_top}.
   * @param tvContent The view bound to {@code R.id.tv_content}.
   * @param tvName The view bound to {@code R.id.tv_name}.
   * @param tvPlay The view bound to {@code R.id.tv_play}.
   * @param tvSize The view bound to {@code R.id.tv_size}.
   * @param tvTop The view bound to {@code R.id.tv_top}.
   */
  private LayoutTopListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTop, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvPlay, @NonNull TextView tvSize, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvSize = tvSize;
    this.tvTop = tvTop;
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
   * @return 新しい LayoutTopListItemBinding インスタンス
   */
  @NonNull
  public static LayoutTopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutTopListItemBinding インスタンス
   */
  @NonNull
  public static LayoutTopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches; the view is added to root by hand so that bind receives the
    // layout root. attachToRoot true with a null root throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.layout_top_list_item, root, false);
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
   * @return 新しい LayoutTopListItemBinding インスタンス
   */
  @NonNull
  public static LayoutTopListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so when the block is left by break it names the
    // first view that was not found. Lookups stop at the first failure, and their order decides
    // which id is reported.
    missingId:
    {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the id checks above do not
      // cover this.
      return new LayoutTopListItemBinding((LinearLayout) rootView, ivLogo, ivTop, tvContent, tvName,
          tvPlay, tvSize, tvTop);
    }
    // Reached only through a break. getResourceName gives the package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
