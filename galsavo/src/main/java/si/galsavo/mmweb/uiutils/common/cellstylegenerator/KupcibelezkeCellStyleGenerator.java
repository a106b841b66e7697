/*
 * Styles VKupcibelezke rows, which it reads from the table's BeanContainer. A row is shown gray
 * italic when its getVeljavna value matches the English value of YesNoKey.NO, and normal
 * otherwise.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupcibelezke;

public class KupcibelezkeCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VKupcibelezke)currentBean);
	}
	
	private String getStyleForCells(VKupcibelezke kupcibelezke){
		// The comparison goes through areTrimmedUpperStrEql against YesNoKey.NO.engVal(). Any
		// value that doesn't match keeps the normal style.
		if(StringUtils.areTrimmedUpperStrEql(kupcibelezke.getVeljavna(), YesNoKey.NO.engVal())){
			return "gray-italic-text";
		}
		return "normal";
	}
}
