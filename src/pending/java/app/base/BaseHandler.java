package app.base;

import app.dependencies.DependencyProvider;

/**
 * Declares no members of its own; only the DependencyProvider contract applies.
 */
public abstract class BaseHandler implements DependencyProvider {
}
