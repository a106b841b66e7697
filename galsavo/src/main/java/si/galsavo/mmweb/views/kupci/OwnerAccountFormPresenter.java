/*
 * Drives the form for creating or editing a RacuniKupcev account. The constructor decides between
 * insert and edit by whether the entity has an id. It then builds the idCards payment-type list
 * and configures the view in a fixed order: caption, defaults, view init, required fields, enabled
 * state and visibility. The entity's direct-debit flag switches the caption, the required bank
 * field, the hidden fields and the success message. Confirm, delete and cancel events arrive on
 * the presenter bus; a successful save or delete closes the view and posts the entity on the
 * global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class OwnerAccountFormPresenter extends BasePresenter {

	private OwnerAccountFormView view;
	private RacuniKupcev racuniKupcev;

	private boolean insertOperation;

	private Map<String, ListDataSource<?>> dataSourceMap;

	public OwnerAccountFormPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy, OwnerAccountFormView view, RacuniKupcev racuniKupcev) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.racuniKupcev = racuniKupcev;

		// A null id marks a new record; this flag then drives the caption, default values, delete
		// button and the id reset on save.
		this.insertOperation = Objects.isNull(racuniKupcev.getIdRacuna());

		// Built before init, since setDefaultValues reads the idCards list from this map.
		this.dataSourceMap = getDataSourceMap();
		init();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idCards", new ListDataSource<Nncard>(getAvailablePaymentTypes(), Nncard.class));
		return dataSourceMap;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults are set before view.init, so the form is bound to the already-filled entity.
		view.init(racuniKupcev, dataSourceMap);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		if (racuniKupcev.isDirectDebitSetup()) {
			return getProxy().getTranslation("DIRECT_DEBIT");
		} else {
			String caption = getProxy().getTranslation("ACCOUNT_NS") + " - ";
			if (insertOperation) {
				caption += getProxy().getTranslation("INSERT_V");
			} else {
				caption += getProxy().getTranslation("EDIT_V");
			}
			return caption;
		}
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}

		// Preselects a payment type only when none is set and exactly one choice exists; with zero
		// or several options the field stays blank.
		if (StringUtils.isBlank(racuniKupcev.getIdCards()) && dataSourceMap.get("idCards").getDataList().size() == 1) {
			Nncard firstPaymentType = (Nncard) dataSourceMap.get("idCards").getDataList().get(0);
			racuniKupcev.setIdCards(firstPaymentType.getIdCards());
		}

		// Runs after the preselection, so the entity it receives already carries that idCards
		// value.
		getEjbProxy().getOwnerAccount().setDefaultRacuniKupcevValues(getMarinaProxy(), racuniKupcev);
	}

	private List<Nncard> getAvailablePaymentTypes() {
		// A non-blank default payment system switches to the payment-system lookup; both lookups
		// ask for the account-transfer money type.
		if (StringUtils.isNotBlank(getEjbProxy().getSettings().getDefaultPaymentSystem(false))) {
			return getEjbProxy().getPaymentType().getNncardListByVrstaDenarjaForPaymentSystem(PlatniInstrumenti.MoneyType.ACCOUNT_TRANSFER.getCode());
		}
		return getEjbProxy().getPaymentType().getNncardListByVrstaDenarja(PlatniInstrumenti.MoneyType.ACCOUNT_TRANSFER.getCode());
	}

	private void setRequiredFields() {
		view.setStRacunaFieldInputRequired();
		view.setOpisFieldInputRequired();
		// The bank field becomes mandatory only for direct-debit setups.
		if (racuniKupcev.isDirectDebitSetup()) {
			view.setBankaFieldInputRequired();
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// The authorization field is always read-only here; delete is enabled only when editing an
		// existing record.
		view.setDirectDebitAuthFieldEnabled(false);
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisibility() {
		// In a direct-debit setup the payment type and the checkbox-related fields are hidden,
		// leaving the account number, description and bank details.
		view.setIdCardsFieldVisible(!racuniKupcev.isDirectDebitSetup());
		view.setStRacunaFieldVisible(true);
		view.setOpisFieldVisible(true);
		view.setBankaFieldVisible(true);
		view.setBankAbbreviationFieldVisible(true);
		view.setBicFieldVisible(true);
		view.setCheckBoxLayoutVisible(!racuniKupcev.isDirectDebitSetup());
		view.setPreferredFieldVisible(!racuniKupcev.isDirectDebitSetup());
		view.setSubleaseFieldVisible(!racuniKupcev.isDirectDebitSetup());
		view.setDirectDebitFieldVisible(!racuniKupcev.isDirectDebitSetup());
		view.setDirectDebitAuthFieldVisible(!racuniKupcev.isDirectDebitSetup());

		setButtonsVisibility();
	}

	private void setButtonsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by the stored id; on an insert form the delete button is hidden and disabled, so
		// this path expects an existing id.
		getEjbProxy().getOwnerAccount().deleteRacuniKupcev(getMarinaProxy(), racuniKupcev.getIdRacuna());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Global listeners receive the deleted entity after the window has closed.
		getGlobalEventBus().post(new OwnerAccountEvents.OwnerAccountDeleteFromDBSuccessEvent().setEntity(racuniKupcev));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateRacuniKupcev();
	}

	private void tryToCheckAndInsertOrUpdateRacuniKupcev() {
		try {
			checkAndInsertOrUpdateRacuniKupcev();
		} catch (CheckException e) {
			// A failed check shows the message as a warning and leaves the form open for
			// correction.
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateRacuniKupcev() throws CheckException {
		// On an insert form the id is nulled, so the save always starts from a record without an
		// id.
		resetIdIfNeeded();
		getEjbProxy().getOwnerAccount().checkAndInsertOrUpdateRacuniKupcev(getProxy().getMarinaProxy(), racuniKupcev);
		showSuccessMessage();
		view.closeView();
		// Reached only when the save threw no CheckException, so listeners hear only about
		// successful writes.
		getGlobalEventBus().post(new OwnerAccountEvents.OwnerAccountWriteToDBSuccessEvent().setEntity(racuniKupcev));
	}

	private void resetIdIfNeeded() {
		if (insertOperation) {
			racuniKupcev.setIdRacuna(null);
		}
	}

	private void showSuccessMessage() {
		// Direct-debit saves show an info message with an HTML line break asking the user to check
		// their email; other saves show a short notification.
		if (racuniKupcev.isDirectDebitSetup()) {
			String message = getProxy().getTranslation("TRANSACTION_WAS_SUCCESSFUL") + "<br />";
			message += getProxy().getTranslation("PLEASE_CHECK_YOUR_EMAIL_ACCOUNT_TO_CONTINUE_WITH_AUTHORIZATION_PROCESS");
			view.showInfo(message);
		} else {
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		}
	}

}
