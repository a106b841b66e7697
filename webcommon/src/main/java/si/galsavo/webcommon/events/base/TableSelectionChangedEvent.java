/*
 * Carries a change of the selected row in a table: the table id, the selected bean with its class,
 * and the item id. All four are fixed at construction because there are no setters.
 */
package si.galsavo.webcommon.events.base;

public class TableSelectionChangedEvent {

	private String tableId;
	private Class<?> targetClass;
	private Object selectedBean;
	private Object itemID;

	public TableSelectionChangedEvent(String tableId, Class<?> targetClass, Object selectedBean, Object itemID) {
		this.tableId = tableId;
		this.targetClass = targetClass;
		this.selectedBean = selectedBean;
		this.itemID = itemID;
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

}
