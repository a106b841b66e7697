/*
 * Drives the insert/edit form for one Nncard payment-type record. The constructor marks the record
 * as new when its id is blank, fills in defaults and derived values, hands the record and its
 * combo-box lists to the view, and then marks fields as required or enabled. Field-change, cancel
 * and confirm events arrive as subscribed events. On confirm, the chosen nknjizba is turned back
 * into saldkont and the EJB layer checks and saves the record; success is announced on the global
 * bus, while a CheckException only shows a warning and keeps the form open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PaymentTypeFormPresenter extends BasePresenter {

	private PaymentTypeFormView view;
	private Nncard nncard;
	/**
	 * Set only after init() returns, so any field-change event that arrives while the constructor
	 * is still building the form is ignored.
	 */
	private boolean viewInitalized;

	public PaymentTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PaymentTypeFormView view, Nncard nncard) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nncard = nncard;
		this.nncard.setNewEntry(StringUtils.isBlank(nncard.getIdCards()));
		init();
		viewInitalized = true;
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("PAYMENT_TYPE") + " - ";
		if (nncard.isNewEntry()) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Order matters here. The caption reads the new-entry flag set in the constructor. Defaults
	 * and the derived nknjizba must be on the bean before view.init binds it. The required and
	 * enabled calls look up fields in the form that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(nncard, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private void setDefaultValues() {
		if (nncard.isNewEntry()) {
			getEjbProxy().getPaymentType().setDefaultNncardValues(nncard);
		}
	}

	/**
	 * Maps the stored saldkont to its nknjizba id so the nknjizba combo shows the matching entry;
	 * a blank saldkont leaves nknjizba unchanged.
	 */
	private void setCalculatedValues() {
		if (StringUtils.isNotBlank(nncard.getSaldkont())) {
			nncard.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(nncard.getSaldkont()));
		}
	}

	/**
	 * Each key is a property ID the view builds a field for. Lookup lists keep only rows whose
	 * flag column (active or akt) equals the YES value, sorted by opis, while rounding and
	 * voucherType come from type lists.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("vrstaDenarja", new ListDataSource<PlatniInstrumenti>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PlatniInstrumenti.class,
						"active", YesNoKey.YES.engVal(), "opis"),
				PlatniInstrumenti.class));
		dataSourceMap.put("nknjizba", new ListDataSource<Nknjizba>(
				getEjbProxy().getSifranti().getAllEntries(Nknjizba.class, "slo", true),
				Nknjizba.class));
		dataSourceMap.put("storitev",
				new ListDataSource<MNnstomar>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class,
						"akt", YesNoKey.YES.engVal(), "opis"), MNnstomar.class));
		dataSourceMap.put("cardIssuer",
				new ListDataSource<NncardIssuer>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						NncardIssuer.class, "active", YesNoKey.YES.engVal(), "opis"),
				NncardIssuer.class));
		dataSourceMap.put("usePaymentSystem", new ListDataSource<NnpaymentSystem>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnpaymentSystem.class,
						"akt", YesNoKey.YES.engVal(), "opis", true),
				NnpaymentSystem.class));
		dataSourceMap.put("rounding", new ListDataSource<NameValueData>(RoundType.getAvailableTypes(),
				NameValueData.class));
		dataSourceMap.put("voucherType", new ListDataSource<NameValueData>(
				VoucherType.Type.getAvailableTypes(getMarinaProxy()),
				NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setFieldInputRequredById("idCards");
		view.setFieldInputRequredById("vrstaDenarja");
		view.setFieldInputRequredById("opis");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nknjizba", nncard.isApplicableForRecordGeneration());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitalized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "vrstaDenarja")) {
			doActionOnVrstaDenarjaFieldValueChange();
		}
	}

	private void doActionOnVrstaDenarjaFieldValueChange() {
		//enable nknjizba field only when the payment type allows record generation, otherwise clear it
		setFieldsEnabledOrDisabled();
		if (!nncard.isApplicableForRecordGeneration()) {
			view.setComboBoxFieldValueById("nknjizba", null);
		}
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
		tryToCheckAndInsertOrUpdateNncard();
	}

	/**
	 * A CheckException is shown as a warning and the form stays open for correction; other
	 * exceptions are not caught here.
	 */
	private void tryToCheckAndInsertOrUpdateNncard() {
		try {
			checkAndInsertOrUpdateNncard();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateNncard() throws CheckException {
		setCalculatedValuesBeforeInsertOrUpdate();
		// If this throws, none of the following steps run: there is no notification, the view
		// stays open and no event is posted.
		getEjbProxy().getPaymentType().checkAndInsertOrUpdateNncard(getProxy().getMarinaProxy(), nncard);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// PaymentTypeManagerPresenter handles this event type by re-running its table search.
		getGlobalEventBus().post(new PaymentTypeEvents.PaymentTypeWriteToDBSuccessEvent().setEntity(nncard));
	}

	/**
	 * Reverses setCalculatedValues when saving: when no entity is found for the selected nknjizba
	 * id, saldkont is set to null rather than left stale.
	 */
	private void setCalculatedValuesBeforeInsertOrUpdate() {
		Nknjizba recordType = getEjbProxy().getUtils().findEntity(Nknjizba.class, nncard.getNknjizba());
		nncard.setSaldkont(Objects.nonNull(recordType) ? recordType.getSaldkont() : null);
	}
}
