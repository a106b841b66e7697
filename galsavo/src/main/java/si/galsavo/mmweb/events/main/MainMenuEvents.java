/*
 * Memberless event types named for showing the main, service, register and food-and-beverage menus
 * and for fetching the server log.
 */
package si.galsavo.mmweb.events.main;

public abstract class MainMenuEvents {
	
	public static class ShowMainMenuViewEvent {}
	
	public static class ShowServiceMenuViewEvent {}
	
	public static class ShowRegisterMenuViewEvent {}
	
	public static class ShowFoodAndBeverageMenuViewEvent {}

	public static class GetServerLogEvent {}

}
