package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * layout_splash_msg_activity のビューバインディング。
 */
public final class LayoutSplashMsgActivityBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFastLine;

  @NonNull
  public final ImageView ivSplashBt;

  @NonNull
  public final LinearLayout llFastLine;

  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llLayoutSplashMsg;

  /**
   * 見つかったビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param ivFastLine The view bound to {@code R.id.iv_fast_line}.
   * @param ivSplashBt The view bound to {@code R.id.iv_splash_bt}.
   * @param llFastLine The view bound to {@code R.id.ll_fast_line}.
   * @param llLayoutSplashMsg ルートビュー自身。
   */
  private LayoutSplashMsgActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFastLine, @NonNull ImageView ivSplashBt,
      @NonNull LinearLayout llFastLine, @NonNull LinearLayout llLayoutSplashMsg) {
    this.rootView = rootView;
    this.ivFastLine = ivFastLine;
    this.ivSplashBt = ivSplashBt;
    this.llFastLine = llFastLine;
    this.llLayoutSplashMsg = llLayoutSplashMsg;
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
   * @return 新しい LayoutSplashMsgActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutSplashMsgActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches; the view is added by hand, so bind always gets the layout root.
    // A null root with attachToRoot true throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_splash_msg_activity, root, false);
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
   * @return 新しい LayoutSplashMsgActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break reports the first missing view.
    missingId:
    {
      id = R.id.iv_fast_line;
      ImageView ivFastLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFastLine == null) {
        break missingId;
      }

      id = R.id.iv_splash_bt;
      ImageView ivSplashBt = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBt == null) {
        break missingId;
      }

      id = R.id.ll_fast_line;
      LinearLayout llFastLine = ViewBindings.findChildViewById(rootView, id);
      if (llFastLine == null) {
        break missingId;
      }

      // No lookup is done for the root, so it can never be reported missing. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llLayoutSplashMsg = (LinearLayout) rootView;

      return new LayoutSplashMsgActivityBinding((LinearLayout) rootView, ivFastLine, ivSplashBt,
          llFastLine, llLayoutSplashMsg);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
