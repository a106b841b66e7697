/*
 * A single payload-less marker asking for a connection test, told apart by its type alone.
 */
package si.galsavo.mmweb.events.main;

public abstract class MailChimpEvents {

	public static class TestConnectionEvent {}
}
