package com.taptap.sdk.profile.internal.ui;

/** 用户主页弹窗的接口 */
public interface IUserProfileDialogFragment {

  /**
   * 展示用户主页弹窗
   *
   * @param target Target 数据
   */
  void show(ActivityTarget target);

  /** 隐藏用户主页弹窗 */
  void hide();
}
