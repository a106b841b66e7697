/*
 * Grays out inactive rows in a table backed by a BeanContainer of VAccessData beans. getStyle
 * fetches the row's bean, and getStyleForCells turns the bean's active flag into a style name.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VAccessData;

public class AccessDataCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VAccessData> container = (BeanContainer<Long, VAccessData>) source.getContainerDataSource();
		VAccessData currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VAccessData accessData) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromEngStr(accessData.getActive())) {
			style = "gray-italic-text";
		}
		return style;
	}
}
