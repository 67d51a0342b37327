/*
 * Models implement it so list diffing can match items by identity, then compare their content and
 * payload.
 */
package com.taptap.sdk.components.androidx.adapter.core

/** A list item model that can tell whether another model is the same item, and what changed. */
interface SameModel {
  fun isSameModelAs(other: SameModel): Boolean

  fun isContentTheSameAs(other: SameModel): Boolean

  /** The change to bind partially, or null to rebind the whole item. */
  fun getChangePayload(other: SameModel): Any? = null
}
