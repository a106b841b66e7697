/*
 * Shows a given list of Nnprivez records in a CustomTable inside a window. BerthOccupiedPresenter
 * builds the list and passes it through init, which builds the table once.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class BerthOccupiedViewImpl extends BaseViewWindowImpl implements BerthOccupiedView {

	public BerthOccupiedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(List<Nnprivez> occupiedBerths) {
		initLayout(occupiedBerths);
	}
	
	private void initLayout(List<Nnprivez> occupiedBerths) {
		// idPrivez is the item id property, so each row is keyed by that Nnprivez field.
		CustomTable<Nnprivez> table = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnprivez.class, "idPrivez");
		table.getTcHelper().updateData(occupiedBerths);
		// The table is at least five rows tall and grows to fit the list. For example, 3 berths
		// give a page length of 5 and 8 berths give 8. occupiedBerths must be non-null.
		table.setPageLength(occupiedBerths.size() > 5 ? occupiedBerths.size() : 5);
		getLayout().addComponent(table);
	}
}
