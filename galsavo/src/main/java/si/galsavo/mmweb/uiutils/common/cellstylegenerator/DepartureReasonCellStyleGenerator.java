/*
 * Styles the table cells of NndepartureReason rows, which it takes from the table's BeanContainer
 * by item id. Each cell in a row gets the same style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NndepartureReason;

public class DepartureReasonCellStyleGenerator implements CellStyleGenerator {
	
	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((NndepartureReason) currentBean);
	}
	
	private String getStyleForCells(NndepartureReason nndepartureReason) {
		// getAkt is parsed by getBoolFromStr with true as the second argument. Only a false result
		// makes the row gray italic.
		if (!StringUtils.getBoolFromStr(nndepartureReason.getAkt(), true)) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
