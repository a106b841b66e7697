/*
 * Grays out VTransactionExport rows whose active flag is not set, in a Vaadin table backed by a
 * BeanContainer with Long ids.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VTransactionExport;

public class TransactionExportCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VTransactionExport) currentBean);
	}

	private String getStyleForCells(VTransactionExport transactionExport) {
		// The active field is read through getBoolFromEngStr, and any value it does not read as
		// true is shown gray italic.
		if (!StringUtils.getBoolFromEngStr(transactionExport.getActive())) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
