/*
 * Holds the rows in one list that subclasses read through dataList; replacing the rows is kept
 * separate from telling the RecyclerView.
 */
package com.taptap.sdk.components.androidx.adapter.core

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over a list of view models; subclasses create and bind the holders. */
abstract class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val items = ArrayList<DefaultViewModel<*>>()

  /**
   * Returns the backing list itself, so it reflects later replayAll calls.
   */
  val dataList: List<DefaultViewModel<*>>
    get() = items

  /** Replaces the rows without notifying; callers notify (calculateDiff dispatches a diff). */
  fun replayAll(newItems: List<DefaultViewModel<*>>) {
    items.clear()
    items.addAll(newItems)
  }

  override fun getItemCount(): Int = items.size
}
