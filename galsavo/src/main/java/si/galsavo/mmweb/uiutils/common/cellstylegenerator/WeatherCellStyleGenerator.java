/*
 * Greys and italicises weather rows that are not active; active rows stay normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VWeather;

public class WeatherCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VWeather) currentBean);
	}

	private String getStyleForCells(VWeather weatherViewData) {
		// getActive is parsed by getBoolFromStr with true as the second argument. Only a value
		// read as false changes the style.
		if (!StringUtils.getBoolFromStr(weatherViewData.getActive(), true)) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
