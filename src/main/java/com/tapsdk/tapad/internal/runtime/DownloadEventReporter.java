/*
 * Turns download-listener callbacks into runtime events through the DirichletRuntime singleton.
 * Most are sent as event 3 with a five-int array [state, groupId, taskId, progress, code], where
 * state is 0 for progress, 1 complete, 2 failure, 3 percent, 4 paused and 5 cancelled. Completion
 * also sends event 4 with the file path, and event 22 when instanceId is positive.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.internal.runtime.download.DownloadListener;

import java.io.File;

public final class DownloadEventReporter extends DownloadListener
{
    /**
     * Only a positive value makes reportComplete send event 22.
     */
    public final int instanceId;

    public DownloadEventReporter(int instanceId )
    {
        super();
        this.instanceId = instanceId;
    }

    @Override
    public final void reportProgress( int groupId, int subId, float ratio, long speed, long scaled )
    {
        // The fraction is scaled and truncated: ratio 0.456 gives 45.6, stored as 45.
        int progress = (int)(ratio * 100.0F);
        int[] iargs = new int[] { 0, groupId, subId, progress, 0 };
        DirichletRuntime.getInstance().dispatchEvent(3, iargs, null);
    }

    @Override
    public final void reportPercent( float percent, int groupId, int taskId )
    {
        // Scaled like reportProgress, so percent 0.5 gives 50.
        int progress = (int)(percent * 100.0F);
        int[] iargs = new int[] { 3, groupId, taskId, progress, 0 };
        DirichletRuntime.getInstance().dispatchEvent(3, iargs, null);
    }

    @Override
    public final void reportPaused( float percent, int groupId, int taskId )
    {
        int progress = (int)(percent * 100.0F);
        int[] iargs = new int[] { 4, groupId, taskId, progress, 0 };
        DirichletRuntime.getInstance().dispatchEvent(3, iargs, null);
    }

    @Override
    public final void reportCancelled( int groupId, int taskId )
    {
        int[] iargs = new int[]{ 5, groupId, taskId, 0, 0};
        DirichletRuntime.getInstance().dispatchEvent( 3, iargs, null );
    }

    @Override
    public final void reportComplete( int groupId, int taskId, File file )
    {
        // Sends event 22 first if instanceId is positive, dropping any throw. Then it sends event
        // 4 with taskId and the path, and then state 1 at progress 100.
        final DirichletRuntime runtime = DirichletRuntime.getInstance();
        final String path = file.getAbsolutePath();

        if (instanceId > 0) {
            try {
                final int[] ia = new int[] { 5, instanceId, 0, -1, -1 };
                runtime.dispatchEvent(22, ia, path);
            } catch (final Throwable ignored) {
            }
        }

        runtime.dispatchEvent(4, new int[] { taskId }, path);

        final int[] iargs = new int[] { 1, groupId, taskId, 100, 0 };
        runtime.dispatchEvent(3, iargs, null);
    }

    @Override
    public final void reportFailure( int groupId, int taskId, int code, String msg )
    {
        // The failure code goes in the last slot, where the other states put 0.
        int[] iargs = new int[] { 2, groupId, taskId, 0, code };
        DirichletRuntime.getInstance().dispatchEvent(3, iargs, null);
    }
}
