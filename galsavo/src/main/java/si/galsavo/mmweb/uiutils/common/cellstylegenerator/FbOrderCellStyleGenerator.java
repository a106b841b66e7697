/*
 * Styles VFbOrder rows using a CSS class that WebUtilityManager derives from the order's status
 * colour. The bean comes from the table's BeanContainer, and every cell of the row shares the
 * returned class.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class FbOrderCellStyleGenerator implements CellStyleGenerator{	

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VFbOrder)currentBean);
	}
	
	private String getStyleForCells(VFbOrder fbOrder){
		String cssColorClassAppendix = getCssColorClassAppendixFromFbOrder(fbOrder);
		// If the helper returns a blank or null class, the row falls back to "normal" rather than
		// getting an empty style name.
		return StringUtils.isNotBlank(cssColorClassAppendix) ? cssColorClassAppendix :"normal";
	}
	
	private String getCssColorClassAppendixFromFbOrder(VFbOrder fbOrder) {
		// Passes null as the first argument and the order's getStatusColor value as the second.
		// The colour-to-class mapping happens inside WebUtilityManager.
		return WebUtilityManager.getInstance().getTableRowCssAppendixFromCSVColors(null, fbOrder.getStatusColor());
	}
}
