/*
 * Abstract callbacks for a CommonDialog delegate: create the content view, set up and bind a view
 * holder with saved state, and handle view destruction.
 */
package com.taptap.sdk.components.androidx.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AbstractDelegate {
  public abstract View onCreateView(LayoutInflater inflater);

  public abstract void onCreateViewHolder(CommonDialog.ViewHolder holder);

  public abstract void onBindHolder(CommonDialog dialog, CommonDialog.ViewHolder holder,
      Bundle savedInstanceState);

  public abstract void onViewDestroyed();
}
