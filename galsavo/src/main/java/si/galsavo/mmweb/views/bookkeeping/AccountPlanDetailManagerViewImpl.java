/*
 * Vertical-layout view for the detail manager. It builds the lazy table with its own presenter and
 * puts the insert and edit buttons into the table's paging bar. It opens the detail form through
 * the view shower. The buttons post their events on the presenter bus, where the manager presenter
 * listens.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AccountPlanDetailManagerViewImpl extends BaseViewVerticalLayoutImpl implements AccountPlanDetailManagerView {

	private InsertButton insertAccountPlanDetailButton;
	private EditButton editAccountPlanDetailButton;

	private AccountPlanDetailTableViewImpl accountPlanDetailTableViewImpl;

	public AccountPlanDetailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, true, false);
	}

	@Override
	public AccountPlanDetailTablePresenter addAccountPlanDetailTable(ProxyData proxyData, SifkontDetail sifkontDetailFilterData) {
		// The table view and its presenter talk over their own local bus. The table presenter gets
		// this view's presenter bus as its global bus, so events it posts there reach the manager
		// presenter.
		EventBus localEventBus = new EventBus();
		accountPlanDetailTableViewImpl = new AccountPlanDetailTableViewImpl(localEventBus, getProxy());

		AccountPlanDetailTablePresenter accountPlanDetailTablePresenter = new AccountPlanDetailTablePresenter(getPresenterEventBus(), localEventBus, proxyData, accountPlanDetailTableViewImpl, sifkontDetailFilterData);
		getLayout().addComponent(accountPlanDetailTableViewImpl.getLazyCustomTable());
		return accountPlanDetailTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertAccountPlanDetailButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AccountPlanEvents.InsertAccountPlanDetailEvent());
		editAccountPlanDetailButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AccountPlanEvents.EditAccountPlanDetailEvent());

		buttonsLayout.addComponents(insertAccountPlanDetailButton, editAccountPlanDetailButton);
		accountPlanDetailTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void setInsertAccountPlanDetailButtonEnabled(boolean enabled) {
		insertAccountPlanDetailButton.setEnabled(enabled);
	}

	@Override
	public void setEditAccountPlanDetailButtonEnabled(boolean enabled) {
		editAccountPlanDetailButton.setEnabled(enabled);
	}

	@Override
	public void showAccountPlanDetailFormView(SifkontDetail sifkontDetail) {
		// Opening the form is handed to the view shower, which receives this view's presenter bus.
		getProxy().getViewShower().showAccountPlanDetailFormView(getPresenterEventBus(), sifkontDetail);
	}

}
