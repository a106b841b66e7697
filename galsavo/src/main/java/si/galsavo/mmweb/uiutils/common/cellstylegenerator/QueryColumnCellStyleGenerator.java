/*
 * Chooses one style per QueryColumnViewData row from its act flag, grey italics when it reads
 * false and normal otherwise, ignoring which column is asked for.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.utils.data.QueryColumnViewData;

public class QueryColumnCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The container behind the table must hold QueryColumnViewData beans; the cast below fails
		// with ClassCastException for any other type.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((QueryColumnViewData) currentBean);
	}

	private String getStyleForCells(QueryColumnViewData queryColumnViewData) {
		if(!StringUtils.getBoolFromStr(queryColumnViewData.getAct(), true)) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
