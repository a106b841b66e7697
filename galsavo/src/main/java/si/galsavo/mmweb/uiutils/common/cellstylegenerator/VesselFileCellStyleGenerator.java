/*
 * Greys and italicises rows of a vessel file table whose file is not valid, or is valid but has a
 * negative status. All other rows are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDatotekePlovil;

public class VesselFileCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VDatotekePlovil) currentBean);
	}

	private String getStyleForCells(VDatotekePlovil datotekePlovil) {
		if (StringUtils.getBoolFromEngStr(datotekePlovil.getValid())) {
			// A null status counts as zero and leaves the row normal. For example, status -1 greys
			// the row, while 0 or null does not.
			if (NumberUtils.zeroIfNull(datotekePlovil.getStatus()).intValue() < 0L) {
				return "gray-italic-text";
			}
		} else {
			return "gray-italic-text";
		}
		return "normal";
	}
}
