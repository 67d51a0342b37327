package com.taptap.sdk.components.androidx.adapter.core

/** One row of a [ListAdapter]: the model it shows. */
open class DefaultViewModel<M>(
  val model: M?
)
