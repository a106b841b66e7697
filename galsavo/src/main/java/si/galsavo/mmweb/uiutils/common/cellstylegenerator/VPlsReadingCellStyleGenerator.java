/*
 * Colours the meterOnline column of a meter readings table green when the reading's meter is
 * online and red when it is not. Every other cell, and the row itself, gets the style normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VPlsReadingBase;

public class VPlsReadingCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The bean is fetched only for this column. The cast assumes the table is backed by a
		// BeanContainer that holds VPlsReadingBase beans.
		if ("meterOnline".equals(propertyId)) {
			Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
			return getStyleForCells((VPlsReadingBase) currentBean);
		} else {
			return "normal";
		}
	}

	private String getStyleForCells(VPlsReadingBase plsReading) {
		if (plsReading.getMeterOnline()) {
			return "background-color-green-color-white";
		}
		return "background-color-red-color-white";
	}
}
