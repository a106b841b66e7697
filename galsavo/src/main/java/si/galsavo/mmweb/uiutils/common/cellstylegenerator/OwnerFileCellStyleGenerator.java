/*
 * Gives every cell of a table row one style taken from the row's VDatotekeKupcev bean; propertyId
 * is never read, so all columns match.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDatotekeKupcev;

public class OwnerFileCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VDatotekeKupcev) currentBean);
	}

	private String getStyleForCells(VDatotekeKupcev datotekeKupcev) {
		// Either test greys the row: valid read as false, or status below zero. For example, a
		// status of -1 greys the row, while 0 or 2 stays normal when valid. A null status passes
		// through zeroIfNull before intValue is read.
		if(!StringUtils.getBoolFromEngStr(datotekeKupcev.getValid()) || NumberUtils.zeroIfNull(datotekeKupcev.getStatus()).intValue() < 0) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
