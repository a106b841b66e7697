/*
 * A window holding a single table of quick-search entries. The presenter fills the table and later
 * asks the window to close and to open the relay view for a chosen code.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class QuickSearchSelectViewImpl extends BaseViewWindowImpl implements QuickSearchSelectView {
	
	private CustomTable<Nniskanje> quickSearchTable;
	
	public QuickSearchSelectViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The table is bound to Nniskanje rows, identified by their "sifra" property, and uses a
		// named property set for its columns.
		quickSearchTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nniskanje.class, "sifra", "quickSearchSelectTablePropertySetId");
		// Fixed at 300 points wide, with 15 rows per page.
		quickSearchTable.setWidth(300f, Sizeable.Unit.POINTS);
		quickSearchTable.setPageLength(15);
		getLayout().addComponent(quickSearchTable);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateQuickSearchTable(List<Nniskanje> nniskanjeList) {
		// Replaces the table contents through its helper with the list the presenter loaded.
		quickSearchTable.getTcHelper().updateData(nniskanjeList);
	}

	@Override
	public void showQuickSearchProxyView(String quickSearchTypeCode) {
		// Passes the chosen code to the view shower on this window's presenter bus.
		getProxy().getViewShower().showQuickSearchProxyView(getPresenterEventBus(), quickSearchTypeCode);
	}
	
}
