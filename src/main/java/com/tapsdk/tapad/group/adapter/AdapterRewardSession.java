package com.tapsdk.tapad.group.adapter;

/**
 * A rewarded-video session of a network adapter. An AdapterRewardLoader delivers these; each is
 * either hosted (the network renders and shows it) or native (the mediation renders it).
 */
public interface AdapterRewardSession extends AdapterAdSession {
}
