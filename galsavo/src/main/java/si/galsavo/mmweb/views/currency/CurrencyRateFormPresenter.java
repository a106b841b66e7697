/*
 * Drives the Tecaj edit window and picks insert or edit mode from whether the record has an
 * idTecajneListe. It builds the view with lookup lists for sifra and ntecaj, then reacts to events
 * posted on its presenter bus. Choosing a sifra fills nvaluta and enota from the loaded active
 * Nnvalute entries. Confirm saves through the Tecaj service; on success it closes the window and
 * announces the saved record on the global bus.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.enums.NtecajType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CurrencyRateFormPresenter extends BasePresenter {

	private CurrencyRateFormView view;

	private Tecaj record;
	private boolean insertOperation;
	/**
	 * Filled by getDataSourceMap during init, then reused to look up the chosen sifra without
	 * another query.
	 */
	private List<Nnvalute> valuteList;

	public CurrencyRateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CurrencyRateFormView view, Tecaj record) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.record = record;
		insertOperation = Objects.isNull(record.getIdTecajneListe());
		init();
	}

	/**
	 * view.init must run before the required-field and enabled-state calls, because those look up
	 * fields that the view creates there.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(record, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledDisabled();
		if(insertOperation) {
			view.setFieldFocus("sifra");
		} else {
			view.setFieldFocus("tecaj");
		}
	}
	
	/**
	 * For example, with translations "Rate" and "Insert" the caption becomes "Rate - Insert".
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CURRENCY_RATE_NS") + " - ";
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
		Objects.isNull(record.getNtecaj());
	}

	private void setFieldsEnabledDisabled() {
		// nvaluta stays disabled because its value is filled in from the chosen sifra.
		view.setNvalutaFieldEnabled(false);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Loads only entries whose aktivna equals the YES value, ordered by sortid, as choices for
		// sifra.
		valuteList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvalute.class, "aktivna", YesNoKey.YES.sloVal(), "sortid", true);
		dataSourceMap.put("sifra", new ListDataSource<Nnvalute>(valuteList, Nnvalute.class));
		// The keys are the property IDs of the fields that take a list of choices.
		dataSourceMap.put("ntecaj", new ListDataSource<NameValueData>(NtecajType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setTecajFieldInputRequired();
		view.setEnotaFieldInputRequired();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only a change to the sifra field starts a lookup; changes to other fields are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sifra")) {
			doActionOnSifraFieldValueChange();
		}
	}

	private void doActionOnSifraFieldValueChange() {
		// Reads the record rather than the event, so it relies on the form having written the new
		// value into it. A null sifra or no matching entry leaves nvaluta and enota unchanged.
		if (Objects.nonNull(record.getSifra())) {
			Nnvalute valuta = valuteList.stream().filter(d -> d.getSifra().equals(record.getSifra())).findFirst().orElse(null);
			if (Objects.nonNull(valuta)) {
				view.setNvalutaFieldValue(valuta.getOznaka());
				view.setEnotaFieldValue(valuta.getEnota());
			}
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
		try {
			tryToCheckAndInsertOrUpdateTecaj();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateTecaj() throws CheckException {
		if(insertOperation) {
			// In insert mode idTecaj is cleared before saving, so the record is sent without an id
			// of its own.
			record.setIdTecaj(null);
		}
		getEjbProxy().getTecaj().checkAndInsertOrUpdateTecaj(getMarinaProxy(), record);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// The window closes before the success event is posted, and the event carries the same
		// record object that was saved.
		view.closeView();
		getGlobalEventBus().post(new CurrencyEvents.TecajWriteToDBSuccessEvent().setEntity(record));
	}
}
