// Stand-in for xUtils3's Callback, written for this project.
package org.xutils.common;

public interface Callback {

    /** Receives the outcome of an x.http() request on the main thread. */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}
