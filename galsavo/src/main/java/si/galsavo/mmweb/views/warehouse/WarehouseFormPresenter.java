/*
 * Drives the warehouse location (SLokacije) edit window. The constructor decides between insert
 * and edit from whether the id is null, then init sets the caption and fills defaults on insert.
 * It then initializes the view with lookup lists and applies the required, enabled and visibility
 * rules. Handlers subscribed for field changes, cancel and confirm react to the central field and
 * the buttons. Confirm hands checking and saving to the warehouse service, and only on success
 * closes the window and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WarehouseFormPresenter extends BasePresenter {

	private WarehouseFormView view;
	
	private SLokacije sLokacije;
	/**
	 * Fixed at construction: true when the entity has no id yet.
	 */
	private boolean insertOperation;
	
	/**
	 * Set only after init finishes, so field-change events raised while the view is being built
	 * are ignored.
	 */
	private boolean viewInitialized;
	
	public WarehouseFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseFormView view, SLokacije sLokacije) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sLokacije = sLokacije;
		insertOperation = Objects.isNull(sLokacije.getIdLokacija());
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults are written to the bean before this call, so the form shows them once it binds.
		view.init(sLokacije, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WAREHOUSE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Applied only on insert, only when no location is set and only when the marina locations
		// module is on. The user's current location is used.
		if(Objects.isNull(sLokacije.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			sLokacije.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(sLokacije.getSelectable())) {
			sLokacije.setSelectable(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keys are the property IDs of the fields these lists feed. idCentral offers the active
	 * entries whose central value is YES, ordered by naziv.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idCentral", new ListDataSource<SLokacije>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(SLokacije.class, "central", YesNoKey.YES.engVal(), "naziv"), SLokacije.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setIdLokacijaFieldInputRequired();
		view.setNazivFieldInputRequired();
		// A location that is itself central does not need a central parent, so idCentral is
		// required only otherwise. This marker is set once at init, and later central changes only
		// adjust visibility.
		if(!StringUtils.getBoolFromEngStr(sLokacije.getCentral())) {
			view.setIdCentralFieldInputRequired();
		}
	}

	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		// The id can be typed only on insert. Once saved, it stays fixed.
		view.setIdLokacijaFieldEnabled(insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setIdCentralFieldVisible(!StringUtils.getBoolFromEngStr(sLokacije.getCentral()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// Of all field changes, only the central property triggers any action.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "central")) {
			doActionOnCentralFieldValueChange();
		}
	}

	private void doActionOnCentralFieldValueChange() {
		// When the location becomes central, the parent value is cleared and setFieldsVisibility
		// then hides the field.
		if(StringUtils.getBoolFromEngStr(sLokacije.getCentral())) {
			view.setIdCentralFieldValue(null);
		}
		setFieldsVisibility();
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
			tryToCheckAndInsertOrUpdateSLokacije();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateSLokacije() throws CheckException {
		// Saving comes first. If it throws, the notification, the close and the event post are all
		// skipped.
		getEjbProxy().getWarehouse().checkAndInsertOrUpdateSLokacije(getMarinaProxy(), sLokacije, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus so subscribers outside this window receive the saved entity.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseWriteToDBSuccessEvent().setEntity(sLokacije));
	}
}
