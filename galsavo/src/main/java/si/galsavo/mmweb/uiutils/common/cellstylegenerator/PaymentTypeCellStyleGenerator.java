/*
 * Styles VNncard table rows by their active value, read with getBoolFromEngStr: false yields
 * gray-italic-text, anything else normal, whatever the column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNncard;

public class PaymentTypeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// Requires a BeanContainer of VNncard beans behind the table; the bean is looked up by
		// itemId on every call, not kept between calls.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VNncard) currentBean);
	}

	private String getStyleForCells(VNncard paymentType) {
		if(!StringUtils.getBoolFromEngStr(paymentType.getActive())) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
