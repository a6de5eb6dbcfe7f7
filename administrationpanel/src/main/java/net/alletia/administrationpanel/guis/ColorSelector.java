/*
 * Declares an empty class with no fields, methods or handlers.
 */
package net.alletia.administrationpanel.guis;

public class ColorSelector {
}
