/*
 * Lets the user pick a vessel on mobile from a table of Plovila records that is filled once from
 * the list passed to init. closeView navigates back to the previous view.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class VesselSelectionViewImplMobile extends BaseViewNavigationImplMobile implements VesselSelectionView {
	private CustomTable<Plovila> plovilaTable;

	public VesselSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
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
		// The table reports to the presenter bus. Its data is loaded only here, so calling init
		// again would append a second table.
		plovilaTable = new CustomTable<Plovila>(getPresenterEventBus(), getProxy().getTableProxyData(), Plovila.class, "id");
		plovilaTable.getTcHelper().updateData(plovilaList);
		
		getLayout().addComponents(new Component[]{plovilaTable});
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
}
