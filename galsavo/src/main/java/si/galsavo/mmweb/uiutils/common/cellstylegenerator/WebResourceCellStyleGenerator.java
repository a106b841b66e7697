/*
 * Greys and italicises web resource rows that are not active; other rows are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VWebResource;

public class WebResourceCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VWebResource) currentBean);
	}

	private String getStyleForCells(VWebResource webResource) {
		// getAct is read with true as the second argument, so only a value parsed as false greys
		// the row.
		if (!StringUtils.getBoolFromStr(webResource.getAct(), true)) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
