/*
 * Five constants, declared as Name, Version, Author, Description, Actions.
 */
package app.ui.plugin;

public enum PluginField {
    Name,
    Version,
    Author,
    Description,
    Actions,
}
