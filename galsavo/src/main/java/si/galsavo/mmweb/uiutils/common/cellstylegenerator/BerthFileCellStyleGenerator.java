/*
 * Styles VDatotekePrivezov rows from two fields, the valid flag and a numeric status.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDatotekePrivezov;

public class BerthFileCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VDatotekePrivezov> container = (BeanContainer<Long, VDatotekePrivezov>) source.getContainerDataSource();
		VDatotekePrivezov currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VDatotekePrivezov datotekePrivezov) {
		String style = "normal";
		
		// Either condition alone grays the row: a valid flag that does not read as true, or a
		// status below zero after NumberUtils.zeroIfNull. For example, a valid flag read as true
		// with status -1 gives "gray-italic-text", while the same flag with status 2 gives
		// "normal".
		if(!StringUtils.getBoolFromEngStr(datotekePrivezov.getValid()) || NumberUtils.zeroIfNull(datotekePrivezov.getStatus()) < 0) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
