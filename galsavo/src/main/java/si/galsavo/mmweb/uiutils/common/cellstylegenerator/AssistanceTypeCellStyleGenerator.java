/*
 * Styles the rows of a table of Nnassistance beans from their getAkt value, which
 * StringUtils.getBoolFromStr reads.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnassistance;

public class AssistanceTypeCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, Nnassistance> container = (BeanContainer<Long, Nnassistance>) source.getContainerDataSource();
		Nnassistance currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(Nnassistance nnassistance) {
		String style = "normal";
		
		// The second argument true is passed here as in the other getAkt-based generators. A false
		// result selects "gray-italic-text" for all cells of the row, because propertyId is
		// ignored.
		if(!StringUtils.getBoolFromStr(nnassistance.getAkt(), true)) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
