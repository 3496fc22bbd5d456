package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import logging.AppLog;
import logging.Logger2;
import app.util3.AppUtils;


import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Keeps one auth state as JSON under key "state" in the private "AuthState" preferences. The last
 * object read or written is cached in memory.
 */
public final class AuthStateStore {

    public final SharedPreferences prefs;

    public final ReentrantLock lock;

    public final AtomicReference<net.openid.appauth.AuthState> cachedState;

    public static final AtomicReference<WeakReference<AuthStateStore>> weakInstance = new AtomicReference<>(new WeakReference<>(null));

    public AuthStateStore(Context context) {
        SharedPreferences p = context.getSharedPreferences("AuthState", Context.MODE_PRIVATE);
        p.getClass();
        this.prefs = p;
        this.lock = new ReentrantLock();
        this.cachedState = new AtomicReference<>();
    }

    /**
     * The store shared by all callers: the one held in weakInstance, or a new one on the
     * application context when none is held (any more).
     */
    public static synchronized AuthStateStore getInstance(Context context) {
        AuthStateStore store = weakInstance.get().get();
        if (store == null) {
            store = new AuthStateStore(context.getApplicationContext());
            weakInstance.set(new WeakReference<>(store));
        }
        return store;
    }

    /**
     * When cached, the same instance is returned to every caller, so their changes are shared
     * until written. Missing or unparsable JSON yields a fresh state.
     */
    public final net.openid.appauth.AuthState readState() {
        AtomicReference<net.openid.appauth.AuthState> cachedState = this.cachedState;
        if (cachedState.get() != null) {
            Object cachedValue = cachedState.get();
            cachedValue.getClass();
            return (net.openid.appauth.AuthState) cachedValue;
        }
        AppLog.logger.info("OAuth -> readState");
        net.openid.appauth.AuthState currentState;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            String jsonString = this.prefs.getString("state", null);
            if (jsonString == null) {
                currentState = new net.openid.appauth.AuthState();
            } else {

                try {
                    currentState = net.openid.appauth.AuthState.jsonDeserialize(jsonString);
                } catch (JSONException ex) {

                    AppLog.logger.warn("OAuth -> Failed to deserialize stored auth state - discarding");
                    currentState = new net.openid.appauth.AuthState();
                }
            }
        } finally {
            lock.unlock();
        }

        // Publish the loaded state unless another thread cached one first
        while (!cachedState.compareAndSet(null, currentState)) {
            // compareAndSet fails only after another thread has cached a value, and that value is
            // adopted. Nothing in this class resets the cache to null.
            if (cachedState.get() != null) {
                Object cachedValue = cachedState.get();
                cachedValue.getClass();
                currentState = (net.openid.appauth.AuthState) cachedValue;
                break;
            }
        }
        return currentState;
    }

    /**
     * The commit is synchronous and done under the lock. A failed commit throws and leaves the
     * cache unchanged.
     */
    public final void writeState(net.openid.appauth.AuthState state) {
        Logger2 logger = AppLog.logger;
        AppUtils.logWarning(logger, "OAuth -> replace -> " + state);
        logger.info("OAuth -> writeState");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("state", state.jsonSerializeString());
            if (editor.commit() == false) {
                throw new IllegalStateException("Failed to write state to shared prefs");
            }
            // Set under the lock after the commit, so the cache follows the commit order.
            this.cachedState.set(state);
        } finally {
            lock.unlock();
        }
    }

    /**
     * A response clears c, e, a and g. b takes resp.i, or resp.b.i when that is null.
     */
    public final void updateAfterAuthorization(net.openid.appauth.AuthorizationResponse response, net.openid.appauth.AuthorizationException ex) {
        net.openid.appauth.AuthorizationResponse resp = response;
        net.openid.appauth.AuthorizationException exception = ex;
        AppUtils.logWarning(AppLog.logger, "OAuth -> updateAfterAuthorization response=" + response + ", ex=" + ex);
        net.openid.appauth.AuthState currentState = readState();
        // AuthState.update checks that exactly one of response and exception is non-null, records
        // only an exception of type 1 (authorization errors) and otherwise takes the response,
        // clearing the config, token response, refresh token and exception, and taking the scope
        // from the response or, when that is null, from its request.
        currentState.update(resp, exception);
        writeState(currentState);
    }
}
