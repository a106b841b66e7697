/*
 * Styles rows for any table whose BeanContainer holds beans implementing ActiveStatusRetrievable,
 * whatever their id type. Rows whose isActiveStatus is false get "gray-italic-text", and all other
 * rows get "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.interfaces.ActiveStatusRetrievable;

public class ActiveStatusCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<?, ? extends ActiveStatusRetrievable> container = (BeanContainer<?, ? extends ActiveStatusRetrievable>) source.getContainerDataSource();
		ActiveStatusRetrievable currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(ActiveStatusRetrievable bean) {
		String style = "normal";
		
		if(!bean.isActiveStatus()) {
			style = "gray-italic-text";
		}
		return style;
	}
}
