/*
 * An empty event class with no fields, usable only as a type marker.
 */
package si.galsavo.mmweb.events.main;

public class CodeTableEvent {
}
