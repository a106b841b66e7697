/*
 * A search window that adds Insert and Edit buttons to the table's page navigation bar and opens
 * the Sifkont form through the view shower. initView uses the table added by addAccountPlanTable,
 * so it must come after that call. The manager presenter's constructor order makes sure it does.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AccountPlanManagerViewImpl extends AccountPlanSearchViewImpl implements AccountPlanManagerView {

	/**
	 * Null until initView runs, and the enable setters assume it has run.
	 */
	private InsertButton insertAccountPlanButton;
	private EditButton editAccountPlanButton;

	public AccountPlanManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button is built with the presenter bus and an event of the type that the manager
		// presenter subscribes to.
		insertAccountPlanButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AccountPlanEvents.InsertAccountPlanEvent());
		editAccountPlanButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AccountPlanEvents.EditAccountPlanEvent());

		buttonsLayout.addComponents(new Component[]{insertAccountPlanButton, editAccountPlanButton});
		getAccountPlanTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}


	@Override
	public void setInsertAccountPlanButtonEnabled(boolean enabled) {
		insertAccountPlanButton.setEnabled(enabled);
	}

	@Override
	public void setEditAccountPlanButtonEnabled(boolean enabled) {
		editAccountPlanButton.setEnabled(enabled);
	}

	@Override
	public void showAccountPlanFormView(Sifkont sifkont) {
		// The form is opened with this window's presenter bus.
		getProxy().getViewShower().showAccountPlanFormView(getPresenterEventBus(), sifkont);
	}
}
