/*
 * Holds two empty settings events that receivers can tell apart only by type.
 */
package si.galsavo.mmweb.events.main;

public abstract class SettingsEvents {

	public static class GenerateUsernamesAndPasswordsForOwnersEvent { }
	
	public static class ShowSettingsFormViewEvent { } 
	
}
