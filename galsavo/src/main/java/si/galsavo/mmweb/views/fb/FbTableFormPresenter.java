/*
 * Drives the insert-or-edit form for one FbTable. The constructor picks the mode from isNewEntry,
 * fills defaults, hands the bean and the combo data to the view, and then sets which fields are
 * required, enabled and visible. After construction, a change to the nnlocationId field reloads
 * the idFbLocation choices. Confirm saves through the FbLocation service, and on success closes
 * the form and announces the saved entity on the global bus. Cancel only closes the form.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbTableFormPresenter extends BasePresenter {
	
	private FbTableFormView view;
	private FbTable fbTable;
	/**
	 * Fixed at construction from isNewEntry; it chooses the caption, decides whether defaults are
	 * filled and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init returns, so field-change events raised while the form is being built do
	 * not trigger a location reload.
	 */
	private boolean viewInitialized;
	
	public FbTableFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbTableFormView view, FbTable fbTable) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbTable = fbTable;
		this.insertOperation = fbTable.isNewEntry();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init, so the form shows them from the start.
		setDefaultValues();
		view.init(fbTable, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// Example: an insert gives the FB_TABLE_NS translation, then " - ", then the INSERT_V
		// translation; an edit ends with EDIT_V instead.
		String caption = getProxy().getTranslation("FB_TABLE_NS") + " - ";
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
		// Only a blank active flag is replaced, so a value set by the caller is kept; the early
		// return above means edited tables never get defaults.
		if(StringUtils.isBlank(fbTable.getActive())) {
			fbTable.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		// The filter holds only the table's current nnlocationId and the active flag; no other
		// fields of the filter entity are set.
		FbLocation fbLocationFilterData = new FbLocation();
		fbLocationFilterData.setNnlocationId(fbTable.getNnlocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(
				getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("nnlocationId");
		view.setFieldInputRequiredById("description");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId",
				getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId",
				getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		}
	}
	
	private void doActionOnNnlocationIdFieldValueChange() {
		List<FbLocation> fbLocations = getFbLocations();
		// If the chosen FbLocation is not in the reloaded list, the combo is cleared before its
		// items are replaced. Example: with location 7 chosen and a new list of 3 and 4, the
		// selection is cleared; if the list holds 7, the selection stays.
		if(fbLocations.stream().noneMatch(fl -> NumberUtils.isEqualTo(fl.getIdFbLocation(), fbTable.getIdFbLocation()))) {
			view.selectComboBoxValueById("idFbLocation", null);
		}
		view.updateFbLocations(fbLocations);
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
			tryToCheckAndInsertOrUpdateFbTable();
		} catch (CheckException e) {
			// A failed check only shows its message, and the form stays open so the user can
			// correct the values and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateFbTable() throws CheckException {
		if(insertOperation) {
			// A new entry is saved with a null id, even if one was set on the bean.
			fbTable.setIdFbTable(null);
		}
		getEjbProxy().getFbLocation().checkAndInsertOrUpdateFbTable(getMarinaProxy(), fbTable);
		// These steps run only when the check-and-save call returns without an exception; the
		// event is posted after the form is closed and carries the saved fbTable.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbTableWriteToDBSuccessEvent().setEntity(fbTable));
	}
}
