/*
 * Mobile view that lists quick search entries in a single table. The constructor builds the table
 * and adds it to the base layout at once, so updateQuickSearchTable can fill it any time after;
 * showQuickSearchProxyView opens the follow-up view for a given type code through the proxy's view
 * shower, and closeView steps back through the navigation view manager.
 */
package si.galsavo.mmwebmobile.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.search.QuickSearchSelectView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class QuickSearchSelectViewImplMobile extends BaseViewNavigationImplMobile implements QuickSearchSelectView {

	private CustomTable<Nniskanje> quickSearchTable;
	
	public QuickSearchSelectViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Table of Nniskanje beans keyed by the "sifra" property with its own fixed property set
		// id, shown at full width with 15 rows per page.
		quickSearchTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nniskanje.class, "sifra", "quickSearchSelectTablePropertySetId");
		quickSearchTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		quickSearchTable.setPageLength(15);
		getLayout().addComponent(quickSearchTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateQuickSearchTable(List<Nniskanje> nniskanjeList) {
		quickSearchTable.getTcHelper().updateData(nniskanjeList);
	}

	@Override
	public void showQuickSearchProxyView(String quickSearchTypeCode) {
		getProxy().getViewShowerMobile().showQuickSearchProxyView(getPresenterEventBus(), quickSearchTypeCode);
	}

}
