/*
 * Presenter that manages the detail rows of one account plan. It gives the filter a default active
 * status, asks the view to create the table and buttons, and loads the first page. Insert opens
 * the form with a new record tied to the filter's account id. Edit and row selection reload the
 * selected record from the backend and open it in the form. Write and delete success events
 * refresh the table, and delete also clears the selection, which controls whether edit is enabled.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AccountPlanDetailManagerPresenter extends BasePresenter {
	
	private AccountPlanDetailManagerView view;
	/**
	 * The table presenter searches with this same object, so the status set here applies to its
	 * queries.
	 */
	private SifkontDetail sifkontDetailFilterData;
	private SifkontDetail selectedSifkontDetail;
	private AccountPlanDetailTablePresenter accountPlanDetailTablePresenter;
	
	public AccountPlanDetailManagerPresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy, AccountPlanDetailManagerView view, SifkontDetail sifkontDetailFilterData) {
		super(globalEventBus, viewEventBus, proxy, view);
		this.view = view;
		this.sifkontDetailFilterData = sifkontDetailFilterData;
		init();
	}
	
	/**
	 * The filter gets its default before the table presenter is created. Buttons must exist before
	 * their enabled state is set. The table must exist before refreshResults calls search.
	 */
	private void init() {
		setDefaultFilterValues();
		accountPlanDetailTablePresenter = view.addAccountPlanDetailTable(getProxy(), sifkontDetailFilterData);
		view.addButtons();
		setFieldsEnabledOrDisabled();
		refreshResults();
	}
	
	private void setDefaultFilterValues(){
		if(Objects.isNull(sifkontDetailFilterData.getStatus())){
			sifkontDetailFilterData.setStatus(SifkontDetail.Status.ACTIVE.getCode());
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAccountPlanDetailButtonEnabled(true);
		view.setEditAccountPlanDetailButtonEnabled(Objects.nonNull(selectedSifkontDetail));
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.InsertAccountPlanDetailEvent event) {
		SifkontDetail sifkontDetail = new SifkontDetail();
		sifkontDetail.setIdSifkont(sifkontDetailFilterData.getIdSifkont());
		view.showAccountPlanDetailFormView(sifkontDetail);
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.EditAccountPlanDetailEvent event) {
		showAccountPlanDetailFormViewFromSelectedObject();
	}
	
	private void showAccountPlanDetailFormViewFromSelectedObject() {
		// The record is fetched again by its id instead of passing the table row's object to the
		// form.
		SifkontDetail sifkontDetail = getEjbProxy().getUtils().findEntity(SifkontDetail.class, selectedSifkontDetail.getIdSifkontDetail());
		view.showAccountPlanDetailFormView(sifkontDetail);
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.AccountPlanDetailWriteToDBSuccessEvent event) {
		refreshResults();
	}
	
	private void refreshResults() {
		accountPlanDetailTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.AccountPlanDetailDeleteFromDBSuccessEvent event) {
		refreshResults();
		selectedSifkontDetail = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean of a class assignable from SifkontDetail counts as a selection, and
		// anything else clears it.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(SifkontDetail.class)){
			selectedSifkontDetail = (SifkontDetail) event.getSelectedBean();
		}else {
			selectedSifkontDetail = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedSifkontDetail)){
			showAccountPlanDetailFormViewFromSelectedObject();
		}
	}
	
}
