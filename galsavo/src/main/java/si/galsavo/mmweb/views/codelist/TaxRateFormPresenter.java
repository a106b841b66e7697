/*
 * Drives the dialog that inserts or edits one SDavek. The constructor picks insert or edit from
 * whether the entity has an id. init then sets the caption, fills defaults, builds the view with
 * the "vrsta" choice list and marks required fields, in that order, because the view must be built
 * before its fields can be marked. Cancel closes the window. Confirm saves through the tax
 * service; a CheckException is shown as a warning and the window stays open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class TaxRateFormPresenter extends BasePresenter {

	private TaxRateFormView view;
	private SDavek sDavek;
	private boolean insertOperation;

	public TaxRateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxRateFormView view, SDavek sDavek) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sDavek = sDavek;
		// A null id means a new record; this flag is fixed here and drives the caption, the
		// defaults and the save step.
		this.insertOperation = Objects.isNull(this.sDavek.getIdDavek());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are written to the entity before view.init binds it, so the form opens already
		// showing them.
		setDefaultValues();
		view.init(sDavek, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// The caption is the TAX_RATE translation, " - ", then INSERT_V or EDIT_V; with
		// translations "Tax rate" and "Insert", a new record reads "Tax rate - Insert".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("TAX_RATE"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only new records get a default, and only when akt is blank, so a value the caller
		// already set is kept.
		if(StringUtils.isBlank(sDavek.getAkt())) {
			sDavek.setAkt(YesNoKey.YES.sloVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "vrsta" key must match the property id the view's FieldCreator asks for, or the
		// field gets no options.
		dataSourceMap.put("vrsta", new ListDataSource<>(SDavek.TaxType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
		view.setStopnjaFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateSDavek();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSDavek() throws CheckException {
		if(insertOperation) {
			// Clears the id again so an insert always goes out without an id, matching the null-id
			// test that set insertOperation.
			sDavek.setIdDavek(null);
		}
		getEjbProxy().getTax().checkAndInsertOrUpdateSDavek(getMarinaProxy(), sDavek);
		// These three steps run only after the save returns; if the check throws, the user sees
		// the warning and nothing is notified, closed or posted.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new TaxEvents.TaxRateWriteToDBSuccessEvent().setEntity(sDavek));
	}
}
