/*
 * Styles VRangeValue rows from their act value read by getBoolFromEngStr: false gives
 * gray-italic-text, anything else normal, regardless of column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VRangeValue;

public class RangeValueCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The table's container must be a BeanContainer of VRangeValue beans; the bean is fetched
		// anew by itemId on each call.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VRangeValue) currentBean);
	}

	private String getStyleForCells(VRangeValue rangeValue) {
		if(!StringUtils.getBoolFromEngStr(rangeValue.getAct())) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
