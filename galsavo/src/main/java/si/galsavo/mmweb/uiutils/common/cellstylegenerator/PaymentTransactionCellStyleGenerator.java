/*
 * Greys out, in italics, payment transaction rows with a negative status and leaves all others
 * normal; the same answer is given for every column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VPaymentTransaction;

public class PaymentTransactionCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VPaymentTransaction) currentBean);
	}

	private String getStyleForCells(VPaymentTransaction paymentTransaction) {
		// Status passes through NumberUtils.zeroIfNull before intValue is read, and only values
		// below zero match. For example, -2 greys the row while 0 and 5 stay normal.
		if(NumberUtils.zeroIfNull(paymentTransaction.getStatus()).intValue() < 0) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
