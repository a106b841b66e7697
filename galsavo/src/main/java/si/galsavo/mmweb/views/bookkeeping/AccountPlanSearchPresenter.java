/*
 * Drives a filtered Sifkont list. The constructor sets the caption, sets a default filter, builds
 * the filter form and then the table, and runs a first search. One Sifkont instance is the filter
 * for both the form and the table presenter, so Search queries again from page one with whatever
 * that object holds. Clear empties only oznaka and naziv.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AccountPlanSearchPresenter extends BasePresenter {

	private AccountPlanSearchView view;

	private AccountPlanTablePresenter accountPlanTablePresenter;

	private Sifkont sifkontFilterData;

	public AccountPlanSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccountPlanSearchView view, Sifkont sifkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sifkontFilterData = sifkontFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("ACCOUNT_PLAN"));
		// This runs before view.init, so the aktiven field is bound to a value that already has
		// its default.
		setDefaultFilterValues();
		view.init(sifkontFilterData, null);
		addOrReplaceComponents();
	}

	private void setDefaultFilterValues() {
		// Only a blank value is replaced, so an aktiven value the caller already set is kept.
		if (StringUtils.isBlank(sifkontFilterData.getAktiven())) {
			sifkontFilterData.setAktiven(YesNoKey.YES.sloVal());
		}
	}

	private void addOrReplaceComponents() {
		// The table is added after view.init, so it sits below the filter form and the search
		// buttons.
		accountPlanTablePresenter = view.addAccountPlanTable(getProxy(), sifkontFilterData);
		accountPlanTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		accountPlanTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFields();
	}

	private void clearAllFields() {
		view.clearOznakaFieldValue();
		view.clearNazivFieldValue();
	}

	public AccountPlanTablePresenter getAccountPlanTablePresenter() {
		return accountPlanTablePresenter;
	}

	public Sifkont getSifkontFilterData() {
		return sifkontFilterData;
	}

}
