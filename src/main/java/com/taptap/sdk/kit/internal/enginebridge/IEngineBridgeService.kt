package com.taptap.sdk.kit.internal.enginebridge

/** Marker of the services the game engine calls by their annotated names. */
interface IEngineBridgeService
