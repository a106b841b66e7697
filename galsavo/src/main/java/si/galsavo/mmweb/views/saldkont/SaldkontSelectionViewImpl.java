/*
 * A window with one paged table of VSaldkont rows. init must run before
 * updateSaldkontTransactions, which replaces the table's data. The table publishes on the
 * presenter bus, where the presenter listens for selections. Warnings, errors and notifications
 * are delegated to the window manager.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class SaldkontSelectionViewImpl extends BaseViewWindowImpl implements SaldkontSelectionView {

	private CustomTable<VSaldkont> saldkontTable;
	
	public SaldkontSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		// Spans the full window width and shows ten rows per page.
		saldkontTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSaldkont.class, "saldkontIdSaldkont");	
		saldkontTable.setWidth(100, Unit.PERCENTAGE);
		saldkontTable.setPageLength(10);
		
		getLayout().addComponents(saldkontTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateSaldkontTransactions(List<VSaldkont> saldkontTransactions) {
		// Replaces the rows the table shows with the given list; the table is null until init has
		// run.
		saldkontTable.getTcHelper().updateData(saldkontTransactions);
	}
}
