/*
 * Event for a delete button in a table column, carrying an id and the bean it belongs to.
 */
package si.galsavo.webcommon.events.base;

public class ColumnDeleteButtonClickedEvent {

	private String id;
	private Object bean;

	public ColumnDeleteButtonClickedEvent(String id, Object bean) {
		this.id = id;
		this.bean = bean;
	}

	public String getId() {
		return id;
	}

	public Object getBean() {
		return bean;
	}

}
