/*
 * Greys and italicises warehouse document rows whose status code maps to the closed status. Every
 * other status is shown normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VSDokument;

public class WarehouseDocumentCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VSDokument) currentBean);
	}

	private String getStyleForCells(VSDokument document) {
		// The raw status code is mapped through SDokument.Status.fromCode and compared by identity
		// with CLOSED. Any code that does not map to CLOSED leaves the row normal.
		SDokument.Status documentStatus = SDokument.Status.fromCode(document.getStatus());
		if (documentStatus == SDokument.Status.CLOSED) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
