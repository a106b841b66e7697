/*
 * Holder of two payload-free context click events, told apart only by class.
 */
package si.galsavo.webcommon.events.base;

public abstract class ContextClickEvents {

	public static class ComponentContextClickEvent {}

	public static class CreateShortcutEvent {}
}
