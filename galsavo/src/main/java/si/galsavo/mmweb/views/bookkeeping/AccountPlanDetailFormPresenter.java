/*
 * Presenter for a window that inserts or edits one account plan detail record. On construction it
 * sets the caption, fills in a default status for new records, and builds the form with a location
 * choice list. It then marks the description as required and hides delete for new records. Cancel
 * closes the window, delete marks the record as deleted through the backend, and confirm checks
 * and saves it. Each successful save or delete closes the window and posts an event on the global
 * bus, which the manager presenter uses to refresh its table.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class AccountPlanDetailFormPresenter extends BasePresenter {

	private AccountPlanDetailFormView view;
	private SifkontDetail sifkontDetail;
	/**
	 * Fixed at construction from the entity's new-entry flag. It decides the caption, the
	 * defaults, delete visibility and whether the id is cleared before saving.
	 */
	private boolean insertOperation;

	public AccountPlanDetailFormPresenter(
			EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccountPlanDetailFormView view, SifkontDetail sifkontDetail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sifkontDetail = sifkontDetail;
		insertOperation = sifkontDetail.isNewEntry();

		init();
	}

	/**
	 * Order matters here. Defaults are applied before the view binds the entity in init. The
	 * required-field and visibility calls come after, because they reach a field and a button that
	 * init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sifkontDetail, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// The caption is the translated account plan label, " - ", then the translated insert or
		// edit word. String.valueOf turns a null translation into the text "null" instead of
		// failing.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("ACCOUNT_PLAN"))).append(" - ").toString();
		if(insertOperation){
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		}else{
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}

	/**
	 * Only new records get a default. An existing record keeps its status, and a new record whose
	 * status is already set keeps it too.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		if(Objects.isNull(sifkontDetail.getStatus())){
			sifkontDetail.setStatus(SifkontDetail.Status.ACTIVE.getCode());
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by the property id the form uses for the location field; the choices are the
		// active locations of the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}

	private void setFieldsVisibility() {
		view.setDeleteAccountPlanDetailButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The backend call gets only the record id, while the success event carries the in-memory
		// entity.
		getEjbProxy().getKontoDetail().markSifkontDetailAsDeleted(getMarinaProxy(),sifkontDetail.getIdSifkontDetail());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new AccountPlanEvents.AccountPlanDetailDeleteFromDBSuccessEvent().setEntity(sifkontDetail));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException from the backend check is shown as a warning and leaves the window open, so
	 * the user can correct the input and confirm again.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateSifkontDetail();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateSifkontDetail() throws CheckException{
		if(insertOperation){
			// For inserts the id is cleared before the check-and-save call, while an update keeps
			// its id.
			sifkontDetail.setIdSifkontDetail(null);
		}
		getEjbProxy().getKontoDetail().checkAndInsertOrUpdateSifkontDetail(getMarinaProxy(), sifkontDetail);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Reached only when the save call returned without throwing, so listeners refresh only
		// after a real write.
		getGlobalEventBus().post(new AccountPlanEvents.AccountPlanDetailWriteToDBSuccessEvent().setEntity(sifkontDetail));
	}
}
