/*
 * Greys and italicises video system rows that are not active; active rows stay normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnvideoSystem;

public class VideoSystemCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((NnvideoSystem) currentBean);
	}

	private String getStyleForCells(NnvideoSystem videoSystem) {
		// getAct is read through getBoolFromStr with true as the second argument, not through
		// getBoolFromEngStr. Only a value read as false greys the row.
		if (!StringUtils.getBoolFromStr(videoSystem.getAct(), true)) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
