/*
 * A form presenter that inserts or edits an attachment type. The mode is fixed at construction by
 * whether the entity has a sifra, and it sets the caption, whether sifra is editable and whether
 * Delete shows. Confirm sends the entity and mode to the file type service. On success the form
 * notifies, closes and posts a write event on the global bus; a CheckException keeps the form open
 * and shows its message as a warning. Delete removes the type by sifra and posts a delete event,
 * and Cancel only closes.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VesselFileTypeFormPresenter extends BasePresenter {

	private VesselFileTypeFormView view;
	private Nntippriloge nntippriloge;
	private boolean insertOperation;
	
	public VesselFileTypeFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, VesselFileTypeFormView view,
			Nntippriloge nntippriloge) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.nntippriloge = nntippriloge;
		// A null sifra means a new record. An existing sifra is locked because delete and update
		// find the record by it.
		this.insertOperation = nntippriloge.getSifra() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// Builds "<TYPE_NS> - " and then appends the insert or edit word, e.g. "<TYPE_NS> -
		// <INSERT_V>" for a new record.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("TYPE_NS"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void init() {
		// The view is built first because the required, enabled and visibility setters that follow
		// act on the fields it creates.
		view.init(nntippriloge, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Only the "type" field gets a choice list, filled with the attachment types available for the
	 * current locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("type",
				new ListDataSource<>(Nntippriloge.TipPrilogeType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getVesselFileType().deleteNntippriloge(getMarinaProxy(), nntippriloge.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The event carries the in-memory entity, which is still filled in after its database row
		// is removed.
		getGlobalEventBus().post(new VesselFileEvents.VesselFileTypeDeleteFromDBSuccessEvent().setEntity(nntippriloge));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// The insert flag set at construction is passed again on every confirm, so after a
			// CheckException the user can correct the fields and retry in the same mode.
			getEjbProxy().getVesselFileType().checkAndInsertOrUpdateNntippriloge(getMarinaProxy(), nntippriloge, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a save with no CheckException, and after the window has closed.
			getGlobalEventBus().post(new VesselFileEvents.VesselFileTypeWriteToDBSuccessEvent().setEntity(nntippriloge));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	
}
