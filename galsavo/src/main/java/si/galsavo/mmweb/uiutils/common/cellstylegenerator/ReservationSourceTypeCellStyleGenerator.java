/*
 * Styles each row and cell of a Vaadin table whose BeanContainer holds NvirRezervac beans, showing
 * entries whose active flag does not read as true in gray italic text and all others as normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NvirRezervac;

public class ReservationSourceTypeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The cast expects a BeanContainer with Long ids, and the bean must be an NvirRezervac;
		// any other container or bean type throws ClassCastException.
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((NvirRezervac) currentBean);
	}

	private String getStyleForCells(NvirRezervac nvirRezervac) {
		if (!StringUtils.getBoolFromEngStr(nvirRezervac.getActive())) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
