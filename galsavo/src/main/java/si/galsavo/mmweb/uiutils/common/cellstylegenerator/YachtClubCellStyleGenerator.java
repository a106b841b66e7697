/*
 * Greys and italicises yacht club rows whose act flag is not read as true; other rows are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VYachtClub;

public class YachtClubCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VYachtClub) currentBean);
	}

	private String getStyleForCells(VYachtClub yachtClub) {
		// Anything getBoolFromEngStr does not read as true, not only an explicit false, counts as
		// inactive.
		if (!StringUtils.getBoolFromEngStr(yachtClub.getAct())) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
