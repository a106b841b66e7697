/*
 * Drives the add-or-edit window for one SGrupe record, which the caller hands in already built.
 * The constructor decides between insert and edit from a blank group id, then fills the view in a
 * fixed order: caption, field data sources, required marks, enabled state and visibility. Button
 * clicks from the window arrive on the presenter bus. Confirm and delete call the
 * warehouse-material-group service, close the window and post a success event on the global bus
 * carrying the same entity. A CheckException from saving becomes a warning and leaves the window
 * open.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class WarehouseMaterialGroupFormPresenter extends BasePresenter {
	
	private WarehouseMaterialGroupFormView view;
	
	/**
	 * The bean bound to the form. The view's fields write into it, and it is the object that is
	 * saved, deleted and sent in the success events.
	 */
	private SGrupe sGrupe;
	/**
	 * Set once in the constructor and never changed. It decides the caption, whether the id field
	 * and delete button are usable, and whether the service inserts or updates.
	 */
	private boolean insertOperation;
	
	public WarehouseMaterialGroupFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseMaterialGroupFormView view, SGrupe sGrupe) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sGrupe = sGrupe;
		// A blank id means a new group. For example, new SGrupe() from the manager's insert button
		// gives insert mode, while an entity loaded by its id gives edit mode.
		this.insertOperation = StringUtils.isBlank(sGrupe.getIdGrupa());
		init();
	}

	/**
	 * The view's setters read the form and button bar that view.init creates, so view.init must
	 * run before the three setter steps.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(sGrupe, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Builds "<GROUP_NS> - <INSERT_V>" for a new group and "<GROUP_NS> - <EDIT_V>" otherwise,
	 * where each part is the translation of that key.
	 */
	private String getViewCaption() {
		String caption = new StringBuilder(getProxy().getTranslation("GROUP_NS")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	/**
	 * Keys are SGrupe property ids, and the view's field creator uses the list under a key as the
	 * choices for that property's field. Locations are the current user's active locations and
	 * warehouses come from the proxy filter. The four code lists come from the active-entries
	 * query, which is given the flag property, the YES value and the property to order by, such as
	 * "akt" and "opis" for MNnstomar.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idLokacije", new ListDataSource<SLokacije>(getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), false), SLokacije.class));
		dataSourceMap.put("service", new ListDataSource<MNnstomar>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis"), MNnstomar.class));
		dataSourceMap.put("ownerType", new ListDataSource<Nnvrskup>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis"), Nnvrskup.class));
		dataSourceMap.put("idFbLocationPrepare", new ListDataSource<FbLocation>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(FbLocation.class, "active", YesNoKey.YES.engVal(), "description"), FbLocation.class));
		dataSourceMap.put("idCategory", new ListDataSource<SCategory>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(SCategory.class, "act", YesNoKey.YES.engVal(), "opis"), SCategory.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setIdGrupaFieldInputRequired();
		view.setNazivFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users with the SWITCH_LOCATION right. The group
		// id can be typed only for a new group, because edits and deletes look the record up by
		// that id.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setIdGrupaFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		// Visibility follows module settings. The location field shows only when the marina
		// locations module is on, and the FB preparation location only when FB_MODULE is true.
		// Delete is hidden for new groups, which have nothing stored to delete.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setIdFbLocationPrepareFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false));
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The delete button is disabled and hidden in insert mode, so here the id names a stored
		// group. The handler deletes by that id, then notifies, closes and broadcasts the removed
		// entity.
		getEjbProxy().getWarehouseMaterialGroup().deleteSGrupe(getMarinaProxy(), sGrupe.getIdGrupa());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseMaterialGroupDeleteFromDBSuccessEvent().setEntity(sGrupe));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateSGrupe();
	}
	
	/**
	 * A failed check shows its message as a warning and skips the close and the success event, so
	 * the user can correct the fields and confirm again.
	 */
	private void tryToCheckAndInsertOrUpdateSGrupe() {
		try {
			checkAndInsertOrUpdateSGrupe();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateSGrupe() throws CheckException {
		// The service validates and saves in one call, inserting or updating according to
		// insertOperation. If it throws, none of the lines below run.
		getEjbProxy().getWarehouseMaterialGroup().checkAndInsertOrUpdateSGrupe(getMarinaProxy(), sGrupe, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The manager presenter handles this event type by re-running its table search.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseMaterialGroupWriteToDBSuccessEvent().setEntity(sGrupe));
	}
}
