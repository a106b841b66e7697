/*
 * Picks the style for every cell of an AccessGroup table row from the bean's active flag, which
 * StringUtils.getBoolFromEngStr reads.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AccessGroup;

public class AccessGroupCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, AccessGroup> container = (BeanContainer<Long, AccessGroup>) source.getContainerDataSource();
		AccessGroup currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(AccessGroup accessGroup) {
		String style = "normal";
		
		// A flag that does not read as true turns the row "gray-italic-text". propertyId plays no
		// part, so every cell of the row gets the same result.
		if(!StringUtils.getBoolFromEngStr(accessGroup.getActive())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
