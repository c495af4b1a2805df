// Stand-in for the AWS Mobile SDK (TransferObserver): the handle of one upload or download that
// TransferUtility started; it reports to its TransferListener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TransferObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int id;
    private final File file;
    // Touched on the main thread only.
    private TransferListener listener;
    private TransferState state = TransferState.WAITING;
    // A final state reached before any listener was set; handed to the first listener.
    private boolean finalStateUnheard;

    TransferObserver(int id, File file) {
        this.id = id;
        this.file = file;
    }

    /** The absolute path of the local file that this transfer reads or writes. */
    public String getAbsoluteFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * Sets the listener of this transfer. A transfer that already ended before any listener was
     * set reports its final state to this one.
     */
    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (listener != null && finalStateUnheard) {
            finalStateUnheard = false;
            final TransferListener l = listener;
            final TransferState s = state;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStateChanged(id, s);
                }
            });
        }
    }

    // ---- called by TransferUtility's worker thread ----

    void postState(final TransferState newState) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                state = newState;
                if (listener != null) {
                    listener.onStateChanged(id, newState);
                } else if (newState == TransferState.COMPLETED || newState == TransferState.FAILED) {
                    finalStateUnheard = true;
                }
            }
        });
    }

    void postProgress(final long bytesCurrent, final long bytesTotal) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressChanged(id, bytesCurrent, bytesTotal);
                }
            }
        });
    }

    void postError(final Exception ex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(id, ex);
                }
            }
        });
    }
}
