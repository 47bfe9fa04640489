package app.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixvovo.wmaapikit.common.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class CallbackSubscriber<T> implements Observer<T> {


    public static final String CONNECTION_TIMEOUT = "700";
    private Disposable disposable;
    private ResultCallback callback;
    private Context context;
    private String TAG;

    public CallbackSubscriber(Context context, ResultCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    private boolean isInvalidContext(Context context) {
        if (null == context)
            return true;

        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT > 16) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return true;
                }
            } else {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void disposeSubscription() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        disposeSubscription();
        DisposableManager.getInstance().dispose2(disposable);
    }

    @Override
    public void onError(Throwable e) {
        if (isInvalidContext(context)) {
            return;
        }

        String rc = "";
        String reason = "";

        if (e instanceof ApiException) {
            final ApiException exception = (ApiException) e;
            rc = exception.getCode();
            reason = e.getMessage();
            if (null != callback) {
                this.callback.onRequestFailure(true, rc, reason);
            }
        } else {
            if (e instanceof HttpException) {
                final HttpException exception = (HttpException) e;
                rc = String.valueOf(exception.code());
            }

            if (e instanceof SocketTimeoutException) {
                rc = CONNECTION_TIMEOUT;
            }

            reason = e.getMessage();
            if (null != callback) {
                this.callback.onRequestFailure(false, rc, reason);
            }
        }

        if (null != callback) {
            if (!TextUtils.isEmpty(TAG)) {
                callback.onRequestDone(TAG);
            } else {
                callback.onRequestDone(callback.getClass().getName());
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (isInvalidContext(context)) {
            return;
        }

        if (null != callback) {
            callback.onRequestSuccess(t);
            if (!TextUtils.isEmpty(TAG)) {
                callback.onRequestDone(TAG);
            } else {
                callback.onRequestDone(callback.getClass().getName());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        DisposableManager.getInstance().add(disposable.hashCode(), disposable);
    }
}
