package events.model;

/**
 * The priority of an [Event].
 */
public enum Priority { DEFAULT, VERY_LOW, HIGHEST }
