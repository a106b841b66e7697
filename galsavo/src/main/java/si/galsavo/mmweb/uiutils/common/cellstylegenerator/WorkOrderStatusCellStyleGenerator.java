/*
 * Greys and italicises work order status rows whose active flag is not read as true; other rows
 * are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstatdn;

public class WorkOrderStatusCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((Nnstatdn) currentBean);
	}

	private String getStyleForCells(Nnstatdn nnstatdn) {
		// Anything getBoolFromEngStr does not read as true counts as inactive here.
		if (!StringUtils.getBoolFromEngStr(nnstatdn.getActive())) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
