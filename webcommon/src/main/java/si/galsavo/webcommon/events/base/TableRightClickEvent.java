/*
 * Carries a right click on a table cell: the table id, the row's bean and its class, the item and
 * column ids and the click position, all fixed at construction.
 */
package si.galsavo.webcommon.events.base;

public class TableRightClickEvent {

	private String tableId;
	private Class<?> targetClass;
	private Object selectedBean;
	private Object itemID;
	private Object propertyID;
	/**
	 * These are primitive ints, so every instance has a position, and there is no constructor that
	 * omits it.
	 */
	private int clientX;
	private int clientY;

	public TableRightClickEvent(String tableId, Class<?> targetClass, Object selectedBean, Object itemID, Object propertyID, int clientX, int clientY) {
		this.tableId = tableId;
		this.targetClass = targetClass;
		this.selectedBean = selectedBean;
		this.itemID = itemID;
		this.propertyID = propertyID;
		this.clientX = clientX;
		this.clientY = clientY;
	}

	public String getTableId() {
		return tableId;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public Object getSelectedBean() {
		return selectedBean;
	}

	public Object getItemID() {
		return itemID;
	}

	public Object getPropertyID() {
		return propertyID;
	}

	public int getClientX() {
		return clientX;
	}

	public int getClientY() {
		return clientY;
	}

}
