/*
 * Presenter for the account plan insert or edit window. It sets the caption, lets the backend fill
 * default values for new entries, and builds the form with a credit/debit side choice list. It
 * marks code and name as required. Only when editing an existing plan does it embed the detail
 * manager, filtered by this plan's ctrl. Confirm checks and saves through the backend and shows a
 * warning on CheckException. On success it closes the window and posts a write event on the global
 * bus.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mm.enums.CreditDebitType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AccountPlanFormPresenter extends BasePresenter {

	private AccountPlanFormView view;
	private Sifkont sifkont;
	private boolean insertOperation;

	public AccountPlanFormPresenter(
			EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccountPlanFormView view, Sifkont sifkont) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sifkont = sifkont;
		// Fixed at construction. It drives the caption, the defaults, whether details are shown
		// and whether ctrl is cleared before saving.
		insertOperation = sifkont.isNewEntry();

		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sifkont, getDataSourceMap());
		setRequiredFields();
		// Details are shown only for existing plans, since their filter uses the plan's ctrl,
		// which is cleared on insert.
		if(!insertOperation){
			view.addAccountPlanDetailManagerView(getProxy(), getSifkontDetailFilterData());
		}
	}

	private SifkontDetail getSifkontDetailFilterData() {
		SifkontDetail sifkontDetailFilterData = new SifkontDetail();
		// The plan's ctrl becomes the detail filter's idSifkont, which links the detail rows to
		// this plan.
		sifkontDetailFilterData.setIdSifkont(sifkont.getCtrl());
		return sifkontDetailFilterData;
	}

	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("ACCOUNT_PLAN"))).append(" - ").toString();
		if(insertOperation){
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		}else{
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		// For new entries the backend fills the defaults, while the detail form sets its status
		// locally.
		getEjbProxy().getKonto().setDefaultSifkontValues(getMarinaProxy(),sifkont);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "stran" property gets the available credit/debit types as name-value pairs.
		dataSourceMap.put("stran", new ListDataSource<NameValueData>(CreditDebitType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		// Both calls reach fields created in view.init, so they must run after it.
		view.setOznakaFieldInputRequired();
		view.setNazivFieldInputRequired();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateSifkont();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateSifkont() throws CheckException{
		if(insertOperation){
			// For inserts ctrl is cleared before the check-and-save call, while an update keeps
			// its key.
			sifkont.setCtrl(null);
		}
		getEjbProxy().getKonto().checkAndInsertOrUpdateSifkont(getProxy().getMarinaProxy(), sifkont);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AccountPlanEvents.AccountPlanWriteToDBSuccessEvent().setEntity(sifkont));
	}
}
