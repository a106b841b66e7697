/*
 * Styles the rows of a VBerthSublease table by calling the bean's own isActiveStatus method, with
 * no string parsing.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.VBerthSublease;

public class BerthSubleaseCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VBerthSublease> container = (BeanContainer<Long, VBerthSublease>) source.getContainerDataSource();
		VBerthSublease currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VBerthSublease berthSublease) {
		String style = "normal";
		
		// A false active status yields "gray-italic-text" for every cell in the row, and true
		// keeps "normal".
		if(!berthSublease.isActiveStatus()) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
