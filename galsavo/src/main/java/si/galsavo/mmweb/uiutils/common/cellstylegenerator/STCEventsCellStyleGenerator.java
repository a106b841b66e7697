/*
 * Colors a table of ScEvent items as available or busy for the date fixed at construction. It asks
 * the event EJB, together with the marina context, whether each event is free on that date.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.Item;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;

import java.time.LocalDate;

import si.galsavo.mm.ejb.stc.STCEventEJBLocal;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.utils.data.MarinaProxy;

public class STCEventsCellStyleGenerator implements Table.CellStyleGenerator {

	private STCEventEJBLocal eventEJB;
	private MarinaProxy marinaProxy;
	private LocalDate date;

	public STCEventsCellStyleGenerator(STCEventEJBLocal eventEJB, MarinaProxy marinaProxy, LocalDate date) {
		this.eventEJB = eventEJB;
		this.marinaProxy = marinaProxy;
		this.date = date;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// This generator reads the item straight from the table rather than from a BeanContainer,
		// so the item must be a BeanItem holding an ScEvent.
		Item item = source.getItem(itemId);
		ScEvent event = (ScEvent)((BeanItem<?>) item).getBean();
		// Vaadin passes a null propertyId when it asks for the whole row's style, so a busy
		// event's row gets bg-busy and each of its visible cells gets text-busy.
		if (propertyId == null) {
			return getStyle(event, "bg"); //return bg-available / bg-busy
		} else {//propertyId available (visible column)
			return getStyle(event, "text"); //return text-available / text-busy
		}		
	}
	
	private String getStyle(ScEvent event, String prefix) {
		// The availability check runs on every call, once for the row and again for each visible
		// cell.
		if (eventEJB.isEventAvailable(event, date, marinaProxy)) {
			return prefix + "-available";
		} else {
			return prefix + "-busy";
		}
	}
}
