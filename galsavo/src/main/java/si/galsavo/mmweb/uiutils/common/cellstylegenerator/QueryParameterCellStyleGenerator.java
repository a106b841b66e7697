/*
 * Renders QueryParameterViewData rows whose act value reads as false in grey italics and all
 * others normal, the same for every column of the row.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.utils.data.QueryParameterViewData;

public class QueryParameterCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// Each call looks the bean up through the container by itemId, so the style reflects the
		// act value at the time of the call.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((QueryParameterViewData) currentBean);
	}

	private String getStyleForCells(QueryParameterViewData queryParameterViewData) {
		if(!StringUtils.getBoolFromStr(queryParameterViewData.getAct(), true)) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
