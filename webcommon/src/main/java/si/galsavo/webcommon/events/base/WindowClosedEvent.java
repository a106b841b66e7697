/*
 * Signals a closed window, optionally naming its source class, which is otherwise null.
 */
package si.galsavo.webcommon.events.base;

public class WindowClosedEvent {

	private Class<?> sourceClass;

	public WindowClosedEvent() {
	}

	public WindowClosedEvent(Class<?> sourceClass) {
		this.sourceClass = sourceClass;
	}

	public Class<?> getSourceClass() {
		return sourceClass;
	}

}
