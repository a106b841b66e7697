/*
 * Grays out SDavek tax rate rows whose akt flag is not active, in a Vaadin table backed by a
 * BeanContainer.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SDavek;

public class TaxRateCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((SDavek) currentBean);
	}

	private String getStyleForCells(SDavek sDavek) {
		// Unlike most of the other generators, this one reads akt with getBoolFromSloStr; any
		// value it does not read as true is shown gray italic.
		if (!StringUtils.getBoolFromSloStr(sDavek.getAkt())) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
