/*
 * Window that shows a vessel list in one table. Row clicks on the table go to the presenter event
 * bus, where the selection presenter listens.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class VesselSelectionViewImpl extends BaseViewWindowImpl implements VesselSelectionView{
	
	private CustomTable<Plovila> plovilaTable;
	
	public VesselSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// -1: no maximum window height
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(List<Plovila> plovilaList) {
		initLayout(plovilaList);		
	}

	private void initLayout(List<Plovila> plovilaList) {
		// Built on the presenter bus, so its click events reach the presenter's subscriber. Rows
		// are keyed by the id property.
		plovilaTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Plovila.class, "id");
		// The whole list is loaded at once rather than paged.
		plovilaTable.getTcHelper().updateData(plovilaList);
		getLayout().addComponents(plovilaTable);
	}

	@Override
	public void closeView() {
		close();
	}
}
