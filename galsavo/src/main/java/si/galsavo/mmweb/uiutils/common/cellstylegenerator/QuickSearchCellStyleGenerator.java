/*
 * Greys out, in italics, Nniskanje rows whose act value getBoolFromEngStr reads as false, and
 * styles all other rows normal across every column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nniskanje;

public class QuickSearchCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((Nniskanje) currentBean);
	}

	private String getStyleForCells(Nniskanje nniskanje) {
		// Only a false reading of act selects the grey style; every other outcome is rendered
		// normal.
		if(!StringUtils.getBoolFromEngStr(nniskanje.getAct())) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
