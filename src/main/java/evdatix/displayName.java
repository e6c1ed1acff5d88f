/*
 * Declares an annotation that carries one display string and keeps default class retention.
 */
package evdatix;

public @interface displayName {
    String value();
}
