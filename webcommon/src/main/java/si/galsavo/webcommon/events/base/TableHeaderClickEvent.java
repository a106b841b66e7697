/*
 * Event for a clicked table header, carrying the table id, the class of the table's rows and the
 * clicked column's property id as any object.
 */
package si.galsavo.webcommon.events.base;

public class TableHeaderClickEvent {

	private String tableId;
	private Class<?> targetClass;
	private Object propertyId;

	public TableHeaderClickEvent(String tableId, Class<?> targetClass, Object propertyId) {
		this.tableId = tableId;
		this.targetClass = targetClass;
		this.propertyId = propertyId;
	}

	public String getTableId() {
		return tableId;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public Object getPropertyId() {
		return propertyId;
	}

}
