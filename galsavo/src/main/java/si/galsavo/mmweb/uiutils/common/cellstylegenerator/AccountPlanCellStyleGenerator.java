/*
 * Styles the rows of an account-plan table whose BeanContainer is keyed by String rather than
 * Long. The style comes from each Sifkont bean's getAktiven flag.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Sifkont;

public class AccountPlanCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<String, Sifkont> container = (BeanContainer<String, Sifkont>) source.getContainerDataSource();
		Sifkont currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(Sifkont sifkont) {
		String style = "normal";
		
		// The flag is read with getBoolFromSloStr, unlike the getBoolFromEngStr used by most of
		// the sibling generators. A value that does not read as true gives "gray-italic-text".
		if(!StringUtils.getBoolFromSloStr(sifkont.getAktiven())) {
			style = "gray-italic-text";
		}
		return style;
	}
}
