/*
 * Holds the mutable state of one mediation session and has no logic of its own; the maps are
 * concurrent, but history is a plain ArrayList with no locking of its own.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.internal.runtime.WasmModule;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 聚合广告会话类
 */
public final class MediationSession {
    /** 是否已释放 */
    public final AtomicBoolean released = new AtomicBoolean(false);

    /** 下一个唯一id */
    public final AtomicLong nextId = new AtomicLong();

    /**
     * Maps a Long key to a MediationMarker, whose queue and cancelAttempt methods take an attempt
     * id.
     */
    public final ConcurrentHashMap<Long, MediationMarker> offers = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<Long, Long> loads = new ConcurrentHashMap<>();

    /** 广告请求记录列表 */
    public final ArrayList<MediationRequestRecord> history = new ArrayList<>();

    public final ConcurrentHashMap<Long, AdTicket> leases = new ConcurrentHashMap<>();

    public final ConcurrentHashMap providers = new ConcurrentHashMap<>();

    /**
     * Set once in the constructor, like id and module; none of them is checked for null.
     */
    public final CandidateKey runtime;
    public final long id;
    public final WasmModule module;

    public MediationSession(CandidateKey runtime, long id, WasmModule module) {
        this.runtime = runtime;
        this.id = id;
        this.module = module;
    }

}
