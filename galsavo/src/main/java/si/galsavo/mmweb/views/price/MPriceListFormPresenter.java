/*
 * Drives the insert or edit window for one MPriceList. The constructor fixes insert versus edit
 * from isNewEntry, then sets the caption, binds the entity into the view form and marks
 * description and fromDate required. viewInitialized turns true only after that, so field-change
 * events fired during setup are ignored. Confirm saves through the Cenik service, shows a
 * notification, closes the window and posts a write-success event on the global bus. A
 * CheckException instead shows its message as a warning.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MPriceListEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MPriceListFormPresenter extends BasePresenter {
	
	private MPriceListFormView view;
	private MPriceList mPriceList;
	
	private boolean insertOperation;
	private boolean viewInitialized;
	
	public MPriceListFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MPriceListFormView view, MPriceList mPriceList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mPriceList = mPriceList;
		// Read once here; later edits to the entity do not switch between insert and edit.
		this.insertOperation = mPriceList.isNewEntry();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(mPriceList, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// For a new entry the caption is the PRICE_LISTS translation, then " - ", then the
		// INSERT_V translation; for an existing one, EDIT_V takes the last place.
		String caption = new StringBuilder().append(getProxy().getTranslation("PRICE_LISTS")).append(" - ").toString();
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
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Form field events fired while the constructor builds the view arrive before
		// viewInitialized is set and are dropped here.
		if(!viewInitialized) {
			return;
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
		view.setFromDateFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateMPriceList();
		} catch (CheckException e) {
			// The save threw before closeView, so the window stays open with the user's input for
			// correction.
			view.showWarning(e.getMessage());
		}		
	}

	private void tryToCheckAndInsertOrUpdateMPriceList() throws CheckException {
		if(insertOperation) {
			// A new entry always reaches insertOrUpdateMPriceList with a null id.
			mPriceList.setIdPricelist(null);
		}
		getEjbProxy().getCenik().insertOrUpdateMPriceList(getMarinaProxy(), mPriceList);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after the save returned; MPriceListManagerPresenter subscribes to this event
		// type to reload its table.
		getGlobalEventBus().post(new MPriceListEvents.MPriceListWriteToDBSuccessEvent().setEntity(mPriceList));
	}
}
