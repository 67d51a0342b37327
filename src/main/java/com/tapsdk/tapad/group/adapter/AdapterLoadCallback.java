package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** 广告加载结果回调。 */
public interface AdapterLoadCallback<S extends AdapterAdSession> {
    /**
     * 加载成功后的处理逻辑。
     */
    void onSuccess(@NonNull List<S> ads);

    /**
     * 加载失败后的处理逻辑。
     */
    void onFailure(int code, @Nullable String error);
}
