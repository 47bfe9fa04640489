/*
 * Process-wide singleton that maps arbitrary keys to RxJava Disposables, so work registered under
 * a key can later be cancelled by that key. add replaces any earlier entry with the same key
 * without disposing it. dispose2 disposes and removes an entry only when it is not already
 * disposed.
 */
package app.net;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages the disposables of requests
 */
public class DisposableManager {

    /**
     * ConcurrentHashMap rejects null keys and values, so add throws on either.
     */
    private ConcurrentHashMap<Object, Disposable> disposables = new ConcurrentHashMap<Object, Disposable>();
    private static volatile DisposableManager instance;

    public static DisposableManager getInstance() {
        if (instance == null) {
            synchronized (DisposableManager.class) {
                if (instance == null) {
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }

    public void dispose2(Object object) {
        if (disposables.isEmpty())
            return;

        if (disposables.get(object) == null)
            return;

        // An entry that is already disposed is left in the map and is not removed here.
        if (!disposables.get(object).isDisposed()) {
            disposables.get(object).dispose();
            disposables.remove(object);
        }
    }

    public void add(Object object, Disposable disposable) {
        disposables.put(object, disposable);
    }

}
