/*
 * Compares two lists of view models for DiffUtil by asking each old item's model about the new
 * item's model at the same pair of positions. Identity, content equality and change payload all
 * come from the SameModel methods of the old model.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil

import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.SameModel

class ArrayListAdapterCallBack<VM : DefaultViewModel<out SameModel>>(
  private val oldItems: List<VM>,
  private val newItems: List<VM>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldItems.size

  override fun getNewListSize(): Int = newItems.size

  /**
   * A null old model yields false, so DiffUtil treats that pair as a removal plus an insertion.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].model?.isSameModelAs(newItems[newItemPosition].model as SameModel) ?: false

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].model?.isContentTheSameAs(newItems[newItemPosition].model as SameModel) ?: false

  /**
   * When the old model is null or gives no payload, the base DiffUtil.Callback result is used,
   * which is null.
   */
  override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
    oldItems[oldItemPosition].model?.getChangePayload(newItems[newItemPosition].model as SameModel)
      ?: super.getChangePayload(oldItemPosition, newItemPosition)
}
