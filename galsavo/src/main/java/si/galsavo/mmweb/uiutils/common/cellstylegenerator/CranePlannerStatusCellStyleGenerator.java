/*
 * Styles the rows of a table of NnajaveStatus beans, graying those whose getAkt flag does not read
 * as true through StringUtils.getBoolFromEngStr.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnajaveStatus;

public class CranePlannerStatusCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, NnajaveStatus> container = (BeanContainer<Long, NnajaveStatus>) source.getContainerDataSource();
		NnajaveStatus currentBean = container.getItem(itemId).getBean();
		// getStyleForCells starts from "normal" and switches to "gray-italic-text" only in the
		// inactive case, so the style it returns is never null.
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(NnajaveStatus nnajaveStatus) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromEngStr(nnajaveStatus.getAkt())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
