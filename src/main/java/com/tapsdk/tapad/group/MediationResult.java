package com.tapsdk.tapad.group;

import java.util.ArrayList;

/**
 * 聚合结果广告类
 */
public final class MediationResult {
    /**
     * Holds the command list and a Boolean flag, which may be null.
     */
    public final ArrayList commands;
    public final Boolean success;

    public MediationResult(ArrayList commands, Boolean success) {
        this.commands = commands;
        this.success = success;
    }
}
