/*
 * Gives every cell of a VPrivezibelezke row gray-italic-text when its veljavna field equals
 * YesNoKey.NO's English value, and normal otherwise.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPrivezibelezke;

public class PrivezibelezkeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VPrivezibelezke) currentBean);
	}

	private String getStyleForCells(VPrivezibelezke privezibelezke) {
		// The check is on NO, not on YES, so only rows marked as not valid are greyed; every other
		// value renders normal.
		if(StringUtils.areTrimmedUpperStrEql(privezibelezke.getVeljavna(), YesNoKey.NO.engVal())) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
