/*
 * Highlights translated VPrevodData rows with a light green background and leaves untranslated
 * ones normal; the style is the same for every column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPrevodData;

public class PrevodDataCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VPrevodData) currentBean);
	}

	private String getStyleForCells(VPrevodData prevodData) {
		// Here a true reading selects the highlight, the reverse of the flag checks that grey out
		// inactive rows; true is also the value passed as second argument.
		if(StringUtils.getBoolFromStr(prevodData.getTranslated(), true)) {
			return "background-color-light-green";
		} else {
			return "normal";
		}
	}

}
