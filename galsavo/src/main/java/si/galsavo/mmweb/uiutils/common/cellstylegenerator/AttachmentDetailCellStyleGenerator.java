/*
 * Styles VPriklj rows from the getObracunan flag. The test is the reverse of the one in the
 * active-flag generators.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPriklj;

public class AttachmentDetailCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VPriklj> container = (BeanContainer<Long, VPriklj>) source.getContainerDataSource();
		VPriklj currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VPriklj priklj) {
		String style = "normal";
		
		// A flag that reads as true through getBoolFromEngStr selects "gray-italic-text". A false
		// reading leaves the row "normal".
		if(StringUtils.getBoolFromEngStr(priklj.getObracunan())) {
			style = "gray-italic-text";
		}
		return style;
	}
}
