/*
 * Styles VNcard rows by mapping the bean's status code to the Ncard.Status enum.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.VNcard;

public class CardCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VNcard> container = (BeanContainer<Long, VNcard>) source.getContainerDataSource();
		VNcard currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VNcard card) {
		String style = "normal";
		
		// Only a code that Ncard.Status.fromCode maps to DELETED grays the row. The enum constants
		// are compared by identity, and every other status stays "normal".
		if(Ncard.Status.fromCode(card.getStatus()) == Ncard.Status.DELETED) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
