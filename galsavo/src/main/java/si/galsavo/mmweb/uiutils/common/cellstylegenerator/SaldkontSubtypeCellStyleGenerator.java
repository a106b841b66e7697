/*
 * Marks inactive NsaldkontSubtype rows in a Vaadin table with gray italic text, leaving active
 * ones normal; the bean is taken from the table's BeanContainer.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NsaldkontSubtype;

public class SaldkontSubtypeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((NsaldkontSubtype) currentBean);
	}

	private String getStyleForCells(NsaldkontSubtype nsaldkontSubtype) {
		// The active field is read through getBoolFromEngStr, and any value it does not read as
		// true counts as inactive.
		if (!StringUtils.getBoolFromEngStr(nsaldkontSubtype.getActive())) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
