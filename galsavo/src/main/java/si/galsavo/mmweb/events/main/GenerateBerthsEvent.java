/*
 * A single field-free class whose type alone requests berth generation.
 */
package si.galsavo.mmweb.events.main;

public class GenerateBerthsEvent {}
