/*
 * Drives a dialog that inserts a new NsaldkontSubtype or edits an existing one. The constructor
 * decides which from whether the entity's code is null. init then fills backend defaults for
 * inserts, hands the entity and a "saldkont" choice list to the view, marks required fields and
 * locks the code field when editing. Cancel only closes the view. Confirm runs the backend
 * check-and-save, and only if that succeeds does it notify, close and post a write-success event.
 * A CheckException is shown as a warning and the dialog stays open.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SaldkontSubtypeFormPresenter extends BasePresenter{

	private SaldkontSubtypeFormView view;
	private NsaldkontSubtype nsaldkontSubtype;
	private boolean insertOperation;
	
	public SaldkontSubtypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SaldkontSubtypeFormView view, NsaldkontSubtype nsaldkontSubtype) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nsaldkontSubtype = nsaldkontSubtype;
		// A null code means a new entity. The flag is reused for the caption, the defaults, the
		// code field's enabled state and the backend save call.
		this.insertOperation = Objects.isNull(nsaldkontSubtype.getCode());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init so the form is built from an entity that already holds its
		// defaults.
		setDefaultValues();
		view.init(nsaldkontSubtype, getDataSourceMap());
		// Called after view.init because the view looks these fields up in the field group that
		// init creates.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SUBTYPE_NS") + " - ";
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
		getEjbProxy().getSaldkontSubtype().setDefaultNsaldkontSubtypeValues(getMarinaProxy(), nsaldkontSubtype);
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "saldkont" key matches the property ID of the form field the view creates for this
		// list.
		dataSourceMap.put("saldkont", 
				new ListDataSource<NameValueData>(Nknjizba.NknjizbaType.getRecordTypesForInvoiceByPostAndRegisterInvoice(getMarinaProxy()),
						NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
		view.setInternalDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setCodeFieldEnabled(insertOperation);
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
			tryToCheckAndInsertOrUpdateNnsaldkontSubtype();
		} catch (CheckException e) {
			// The dialog is not closed here, so the user can correct the input and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNnsaldkontSubtype() throws CheckException {
		// If the check throws, none of the following steps run: there is no notification, no
		// closing and no event.
		getEjbProxy().getSaldkontSubtype().checkAndInsertOrUpdateNsaldkontSubtype(getMarinaProxy(), nsaldkontSubtype, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// SaldkontSubtypeManagerPresenter handles this event type by searching its table again
		// from the first page.
		getGlobalEventBus().post(new InvoiceEvents.SaldkontSubtypeWriteToDBSuccessEvent().setEntity(nsaldkontSubtype));
	}
}
