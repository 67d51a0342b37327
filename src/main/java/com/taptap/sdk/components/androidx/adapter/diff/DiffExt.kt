/*
 * Updates a ListAdapter to a new item list by diffing it against the current data. It then
 * replaces the data and sends only the changed positions to the adapter.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil

import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.SameModel

@Suppress("UNCHECKED_CAST")
fun ListAdapter.calculateDiff(newItems: List<DefaultViewModel<out SameModel>>) {
  // Because of type erasure, this cast only checks that dataList is a List. The exception fires
  // only when dataList is null or not a list.
  val old = dataList as? List<DefaultViewModel<out SameModel>>
    ?: throw Exception("please let model implements SameModel")
  // The diff is computed before replayAll runs, so the old list is read as it stood before the
  // change.
  val diffResult = DiffUtil.calculateDiff(ArrayListAdapterCallBack(old, newItems))
  replayAll(newItems)
  // Updates are dispatched after the data is replaced.
  diffResult.dispatchUpdatesTo(this)
}
