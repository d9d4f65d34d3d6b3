/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package me.level.plugin;

public class Messages {

}
