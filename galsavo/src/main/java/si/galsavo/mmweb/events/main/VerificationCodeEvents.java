/*
 * Holds one payload-free event type that asks for a verification code to be resent.
 */
package si.galsavo.mmweb.events.main;

public abstract class VerificationCodeEvents {

	public static class ResendVerficationCodeEvent {}
}
