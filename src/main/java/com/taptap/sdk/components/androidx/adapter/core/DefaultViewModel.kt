package com.taptap.sdk.components.androidx.adapter.core

/** One row of a [ListAdapter]: its view type and the model it shows. */
open class DefaultViewModel<M>(
  val model: M?,
  val viewType: Int = 0
)
