/*
 * Drives the form for inserting or editing one Nnamenpopust discount purpose. The constructor
 * treats a null sifra as an insert and then fills the view: caption, bound fields with a location
 * list, a required opis, and a delete button shown and enabled only when editing. Confirm saves
 * through the discount service, and delete removes by sifra. Each success notifies, closes the
 * window and posts a DiscountEvents success event carrying the entity on the global bus. The
 * discount and unitDiscount fields are kept exclusive: changing one clears the other.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class DiscountPurposeFormPresenter extends BasePresenter {

	private DiscountPurposeFormView view;
	private Nnamenpopust namenPopust;
	private boolean insertOperation;
	/**
	 * False while init runs, so field change events raised while the form is being built are
	 * ignored.
	 */
	private boolean viewInitialized;
	
	public DiscountPurposeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DiscountPurposeFormView view, Nnamenpopust namenPopust) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.namenPopust = namenPopust;
		// Decided once, from the entity as passed in; caption, delete button and save all read it.
		this.insertOperation = Objects.isNull(namenPopust.getSifra());
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(namenPopust, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// Example: the DISCOUNT_PURPOSE translation, then " - ", then INSERT_V for a new entity or
		// EDIT_V for an existing one.
		String caption = new StringBuilder().append(getProxy().getTranslation("DISCOUNT_PURPOSE")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder().append(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder().append(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() { 
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must equal the property id the view builds, nnlocationId, for that field to get
		// this list of the current user's active locations.
		dataSourceMap.put("nnlocationId",
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
    	if(!viewInitialized) {
    		return;
    	}
    	// Ids are compared trimmed. Any other property changes nothing.
    	if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")) {
    		view.setUnitDiscountFieldValue(null);
    	} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "unitDiscount")) {
    		view.setDiscountFieldValue(null);
    	}
    }
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by key first; the notification, close and global event follow only if the call
		// returns normally.
		getEjbProxy().getServiceDiscount().deleteNnamenPopust(getMarinaProxy(), namenPopust.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new DiscountEvents.DiscountPurposeDeleteFromDBSuccessEvent().setEntity(namenPopust));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException leaves the window open and shows its message as a warning, and nothing is
	 * posted.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateNndvigal();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNndvigal() throws CheckException{
		if(insertOperation) {
			// On insert the key is forced to null right before saving. On edit the existing sifra
			// is sent unchanged.
			namenPopust.setSifra(null);
		}
		getEjbProxy().getServiceDiscount().checkAndInsertOrUpdateNnamenPopust(getMarinaProxy(), namenPopust);
		// Reached only when the service call returned without a CheckException.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new DiscountEvents.DiscountPurposeWriteToDBSuccessEvent().setEntity(namenPopust));
	}
}
