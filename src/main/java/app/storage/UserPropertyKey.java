/*
 * Keys of stored user properties; declaration order fixes the ordinals used when reading them
 * back.
 */
package app.storage;

public enum UserPropertyKey {
    MPS_UP_REGION,
    MPS_UP_FREE_DAYS_ACTIVE,
    MPS_UP_LOGGED_IN
}
