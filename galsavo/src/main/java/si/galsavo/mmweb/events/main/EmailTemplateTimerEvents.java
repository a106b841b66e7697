/*
 * Two payload-less markers, for inserting and for deleting an e-mail template timer.
 */
package si.galsavo.mmweb.events.main;

public abstract class EmailTemplateTimerEvents {

	public static class TnsertEmailTemplateTimerEvent {}

	public static class DeleteEmailTemplateTimerEvent {}
}
