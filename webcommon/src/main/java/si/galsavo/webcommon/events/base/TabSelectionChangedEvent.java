/*
 * Event that a tab selection changed, carrying a tab sheet id, which can be reset, and a tab
 * index.
 */
package si.galsavo.webcommon.events.base;

public class TabSelectionChangedEvent {

	private String id;
	private int index;

	/**
	 * Leaves index at 0, so it cannot be told apart from an explicit index 0.
	 */
	public TabSelectionChangedEvent(String id) {
		this.id = id;
	}

	public TabSelectionChangedEvent(String id, int index) {
		this.id = id;
		this.index = index;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public void setId(String id) {
		this.id = id;
	}

}
