/*
 * Greys and italicises worker rows whose act flag is not read as true; active workers stay normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndelavc;

public class WorkerCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((Nndelavc) currentBean);
	}

	private String getStyleForCells(Nndelavc nndelavc) {
		// The act value goes through getBoolFromEngStr, and any result other than true greys the
		// row.
		if (!StringUtils.getBoolFromEngStr(nndelavc.getAct())) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
