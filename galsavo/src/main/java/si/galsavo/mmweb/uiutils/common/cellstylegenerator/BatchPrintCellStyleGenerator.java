/*
 * Styles VBatchPrint rows from the bean's complete flag rather than from an active flag.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VBatchPrint;

public class BatchPrintCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VBatchPrint> container = (BeanContainer<Long, VBatchPrint>) source.getContainerDataSource();
		VBatchPrint currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VBatchPrint batchPrint) {
		String style = "normal";
		
		// A row whose complete flag does not read as true through getBoolFromEngStr is shown
		// "gray-italic-text". A row whose flag reads as true stays "normal".
		if(!StringUtils.getBoolFromEngStr(batchPrint.getComplete())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
