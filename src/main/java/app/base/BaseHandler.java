package app.base;

import dagger.internal.Provider;

/**
 * Declares no members of its own; only the Provider contract applies.
 */
public abstract class BaseHandler implements Provider {
}
