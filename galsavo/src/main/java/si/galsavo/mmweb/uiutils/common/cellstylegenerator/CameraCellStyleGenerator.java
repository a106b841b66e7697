/*
 * Styles Nncamera rows from the bean's getAct value, which StringUtils.getBoolFromStr reads.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncamera;

public class CameraCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, Nncamera> container = (BeanContainer<Long, Nncamera>) source.getContainerDataSource();
		Nncamera currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(Nncamera camera) {
		String style = "normal";
		
		// The call passes true as its second argument, like the other getAct and getAkt
		// generators. Only a false result switches the style to "gray-italic-text".
		if(!StringUtils.getBoolFromStr(camera.getAct(), true)) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
