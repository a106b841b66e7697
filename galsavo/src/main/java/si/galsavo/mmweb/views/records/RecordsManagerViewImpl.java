/*
 * Window implementation of the records view. It shows warnings and errors through the window
 * manager on the presenter bus. It creates the table view and its presenter and adds the table to
 * the layout. addRecordsTable must run before setTableFooterValues, which uses the table view it
 * stores.
 */
package si.galsavo.mmweb.views.records;

import com.google.common.eventbus.EventBus;

import java.util.Map;

import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class RecordsManagerViewImpl extends BaseViewWindowImpl implements RecordsManagerView {
	
	/**
	 * Null until addRecordsTable assigns it.
	 */
	private RecordsTableViewImpl recordsTableViewImpl;
	
	public RecordsManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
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
	public void closeView() {
		this.close();
	}
	
	@Override
	public RecordsTablePresenter addRecordsTable(ProxyData proxyData, VKnjizbe knjizbeFilterData) {
		// A fresh bus per table keeps the table view's events between it and its own presenter.
		EventBus localEventBus = new EventBus();
		
		recordsTableViewImpl = new RecordsTableViewImpl(localEventBus, getProxy());		
		// The table presenter sends outward events on this window's presenter bus and uses the
		// local bus for its view.
		RecordsTablePresenter tablePresenter = new RecordsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, recordsTableViewImpl, knjizbeFilterData);
		// The footer is shown here so the totals passed in later have somewhere to appear.
		recordsTableViewImpl.getLazyCustomTable().getCustomTable().setFooterVisible(true);
		this.getLayout().addComponent(recordsTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void setTableFooterValues(Map<String, String> footerValues) {
		recordsTableViewImpl.setTableFooterValues(footerValues);
	}

}
