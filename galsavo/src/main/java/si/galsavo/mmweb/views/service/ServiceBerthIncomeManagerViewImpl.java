/*
 * Extends the search window with a refresh button on the right side of the search buttons row. The
 * button is built with the presenter bus and a RefreshFullBerthIncomeEvent, which the manager
 * presenter subscribes to. initView only works after the inherited init has created the search
 * buttons layout.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class ServiceBerthIncomeManagerViewImpl extends ServiceBerthIncomeSearchViewImpl implements ServiceBerthIncomeManagerView {
	
	/**
	 * Null until initView runs. Setting visibility before initView would throw a
	 * NullPointerException.
	 */
	private ControlButton refreshFullBerthIncomeButton;
	
	public ServiceBerthIncomeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		initLayout();
	}

	private void initLayout() {
		refreshFullBerthIncomeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_BERTH_INCOME"),
				new BerthIncomeInstrEvents.RefreshFullBerthIncomeEvent());
		
		// getSearchButtonsLayout returns null before init, so initView depends on init having run
		// first.
		getSearchButtonsLayout().getRightLayout().addComponents(refreshFullBerthIncomeButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void setRefreshFullBerthIncomeButtonVisible(boolean visible) {
		refreshFullBerthIncomeButton.setVisible(visible);
	}

}
