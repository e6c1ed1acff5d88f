/*
 * Declares a marker annotation with no members and default class retention, so reflection cannot
 * see it.
 */
package evdatix;

public @interface constants {
}
