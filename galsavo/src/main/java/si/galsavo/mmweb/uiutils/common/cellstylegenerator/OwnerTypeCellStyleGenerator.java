/*
 * Greys out, in italics, every cell of a VNnvrskup row whose active value getBoolFromStr reads as
 * false; other rows, in every column, get normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNnvrskup;

public class OwnerTypeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VNnvrskup) currentBean);
	}

	private String getStyleForCells(VNnvrskup ownerType) {
		// The parsing call gets true as its second argument; only a false result selects the grey
		// style.
		if(!StringUtils.getBoolFromStr(ownerType.getActive(), true)) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
