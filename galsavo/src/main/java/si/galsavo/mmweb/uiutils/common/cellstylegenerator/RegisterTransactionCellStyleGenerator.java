/*
 * Greys out, in italics, register transaction rows whose VMoney bean reports itself reversed, and
 * styles the rest normal in every column.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VMoney;

public class RegisterTransactionCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VMoney) currentBean);
	}

	private String getStyleForCells(VMoney money) {
		// The reversal test is left entirely to the VMoney bean; this class adds no other
		// condition.
		if(money.isRegisterTransactionReversed()) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
