/*
 * Drives the form window for creating or editing one credit limit entity. The constructor decides
 * once, from the entity's new-entry flag, whether this is an insert or an edit, and then runs
 * init. Init fills defaults, hands the entity and the type list to the view, and then adjusts
 * fields the view has already built. That order matters because the view only has fields after its
 * init. Confirm saves through the backend check-and-save call and announces success on the global
 * event bus, cancel just closes the window, and a double-click request from the view opens a
 * Saldkont manager filtered by this limit.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CreditLimitFormPresenter extends BasePresenter {

	private CreditLimitFormView view;
	private CreditLimit creditLimit;
	
	/**
	 * Set only at construction, so the caption, the defaults and the used-amount field all follow
	 * the state the form was opened in, even after a save.
	 */
	private boolean insertOperation;
	
	public CreditLimitFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, 
			CreditLimitFormView view, CreditLimit creditLimit) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.creditLimit = creditLimit;
		insertOperation = creditLimit.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so that the fields bound to the entity show them
		// from the start.
		setDefaultValues();
		view.init(creditLimit, getDataSourceMap());
		// These four steps look fields up in the view, so they must follow view.init.
		setCalculatedFieldValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CREDIT_LIMIT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only new entries get backend default values; an edited entity keeps what was loaded.
		getEjbProxy().getCreditLimit().setDefaultCreditLimitValues(getMarinaProxy(), creditLimit);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<>(getCreditLimitTypes(), CreditLimitType.class));
		return dataSourceMap;
	}

	private List<CreditLimitType> getCreditLimitTypes() {
		// Only types whose active column equals the YES value are offered, sorted by description.
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CreditLimitType.class, 
				"active", YesNoKey.YES.engVal(), "description");
	}

	private void setCalculatedFieldValues() {
		if(!insertOperation) {
			// The used amount comes from the VCreditLimit row with the same id; if no row is
			// found, the field is set to null.
			VCreditLimit creditLimitView = getEjbProxy().getUtils().findEntity(VCreditLimit.class, creditLimit.getIdCreditLimit());
			view.setTextFieldConvertedValueById("usedAmount", 
					Objects.nonNull(creditLimitView) ? creditLimitView.getUsedAmount() : null);
		}
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("idType");
		view.setFieldInputRequiredById("amount");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("usedAmount", false);
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("usedAmount", !insertOperation);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}

	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(creditLimit.getIdLastnika());
		// The filter uses the same owner id, the record type code of the chosen limit type and the
		// limit's date range, and it excludes reversed transactions.
		saldkontFilterData.setSaldkontVrstaRacuna(creditLimit.getCreditLimitType().getRecordType().getCode());
		saldkontFilterData.setSaldkontDatumOd(creditLimit.getDateFrom());
		saldkontFilterData.setSaldkontDatumDo(creditLimit.getDateTo());
		saldkontFilterData.setExcludeReversedTransactions(true);
		return saldkontFilterData;
	}
	
	/*
	 * =======================================================================
	 * button handlers
	 * =======================================================================
	 */
	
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
			// A CheckException becomes a warning and the form stays open with its input; any other
			// exception is not caught here.
			tryToCheckAndInsertOrUpdateCreditLimit();
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateCreditLimit() throws CheckException {
		if(insertOperation) {
			// An insert is always sent without an id, whatever the bound entity held.
			creditLimit.setIdCreditLimit(null);
		}
		getEjbProxy().getCreditLimit().checkAndInsertOrUpdateCreditLimit(getMarinaProxy(), creditLimit);
		// Reached only if the check-and-save call returned without throwing. The event is posted
		// after the window closes and carries the same entity instance that was saved.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new CreditLimitEvents.CreditLimitWriteToDBSuccessEvent().setEntity(creditLimit));
	}
}
