/*
 * Carries a left click or double click on a table row: the table id, the row's bean and its class,
 * the item and column ids, and the click position. It has no setters, so every value is fixed at
 * construction.
 */
package si.galsavo.webcommon.events.base;

public class TableLeftClickEvent {

	private String tableId;
	private Class<?> targetClass;
	private Object selectedBean;
	private Object itemID;
	private Object propertyID;
	/**
	 * The coordinates are boxed Integers so they can be null; the two-argument constructor leaves
	 * them null, while the right-click event uses plain ints.
	 */
	private Integer clientX;
	private Integer clientY;
	private boolean doubleClick;

	/**
	 * Leaves tableId, itemID, propertyID and both coordinates null, and doubleClick false.
	 */
	public TableLeftClickEvent(Class<?> targetClass, Object selectedBean) {
		this.targetClass = targetClass;
		this.selectedBean = selectedBean;
	}

	public TableLeftClickEvent(String tableId, Class<?> targetClass, Object selectedBean, Object itemID, Object propertyID, Integer clientX, Integer clientY, boolean doubleClick) {
		this.tableId = tableId;
		this.targetClass = targetClass;
		this.selectedBean = selectedBean;
		this.itemID = itemID;
		this.propertyID = propertyID;
		this.clientX = clientX;
		this.clientY = clientY;
		this.doubleClick = doubleClick;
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

	public Integer getClientX() {
		return clientX;
	}

	public Integer getClientY() {
		return clientY;
	}

	public boolean isDoubleClick() {
		return doubleClick;
	}

}
