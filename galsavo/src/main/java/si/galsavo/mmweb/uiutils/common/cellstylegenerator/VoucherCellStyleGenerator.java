/*
 * Styles voucher rows from two flags. Closed vouchers get grey italic text, inactive ones get a
 * light grey background, and vouchers that are both closed and inactive get both.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VVoucher;

public class VoucherCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VVoucher) currentBean);
	}

	private String getStyleForCells(VVoucher voucher) {
		// Closed is tested first so the combined style is returned before the plain inactive
		// check. For example, closed and active gives gray-italic-text, and open and inactive
		// gives background-color-light-gray.
		if (StringUtils.getBoolFromEngStr(voucher.getClosed())) {
			if (!StringUtils.getBoolFromEngStr(voucher.getActive())) {
				return "background-color-light-gray-italic-text";
			}
			return "gray-italic-text";
		}
		if (!StringUtils.getBoolFromEngStr(voucher.getActive())) {
			return "background-color-light-gray";
		}
		return "normal";
	}
}
