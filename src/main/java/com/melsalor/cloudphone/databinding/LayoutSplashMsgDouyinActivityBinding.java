package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsalor.cloudphone.R;

/**
 * layout_splash_msg_douyin_activity のビューバインディング。
 */
public final class LayoutSplashMsgDouyinActivityBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. The layout has no child ids to look up.
   */
  @NonNull
  public final LinearLayout llLayoutSplashMsgDouyin;

  /**
   * ルートビューから Binding インスタンスを作成します。
   *
   * @param rootView ルートビュー。
   * @param llLayoutSplashMsgDouyin ルートビュー自身。
   */
  private LayoutSplashMsgDouyinActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayoutSplashMsgDouyin) {
    this.rootView = rootView;
    this.llLayoutSplashMsgDouyin = llLayoutSplashMsgDouyin;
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
   * @return 新しい LayoutSplashMsgDouyinActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgDouyinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params come from the XML alone.
    return inflate(inflater, null, false);
  }

  /**
   * レイアウトをインフレートし、バインディングを返します。
   *
   * @param inflater 使用する LayoutInflater。
   * @param root レイアウトパラメータに使う親ビュー。
   * @param attachToRoot true の場合、インフレートしたビューを root に追加します。
   * @return 新しい LayoutSplashMsgDouyinActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgDouyinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added by hand after inflating, so bind receives the layout root. attachToRoot
    // true with a null root throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_splash_msg_douyin_activity, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * ルートビューからバインディングを作成します。
   *
   * @param rootView レイアウトのルートビュー。
   * @return 新しい LayoutSplashMsgDouyinActivityBinding インスタンス
   */
  @NonNull
  public static LayoutSplashMsgDouyinActivityBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null succeeds. Without this check, a
    // null root would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    LinearLayout llLayoutSplashMsgDouyin = (LinearLayout) rootView;

    return new LayoutSplashMsgDouyinActivityBinding((LinearLayout) rootView, llLayoutSplashMsgDouyin);
  }
}
