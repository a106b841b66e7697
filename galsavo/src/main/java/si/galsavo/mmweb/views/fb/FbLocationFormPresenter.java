/*
 * Presenter for the form that inserts or edits an FbLocation. The constructor runs init: caption,
 * back-end defaults for a new entry, then the view built with drop-down data sources. Required,
 * enabled and visible flags are set only after view.init has built the fields. Confirm sends the
 * bean to the back end for checking and saving. On success it notifies, closes the window and
 * posts a success event on the global bus; a CheckException only shows a warning and leaves the
 * window open.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.entities.PrintModuleType;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FbLocationFormPresenter extends BasePresenter {

	private FbLocationFormView view;
	private FbLocation fbLocation;
	private boolean insertOperation;

	public FbLocationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbLocationFormView view,
			FbLocation fbLocation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbLocation = fbLocation;
		// Captured once at construction, so later changes to the bean do not switch between insert
		// and edit.
		this.insertOperation = fbLocation.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the form shows them. They are only applied for
		// inserts.
		setDefaultValues();
		view.init(fbLocation, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("FB_AREA_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getFbLocation().setDefaultFbLocationValues(getMarinaProxy(), fbLocation);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Each key names the form property whose choices come from that list.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idLokacija", new ListDataSource<>(getWarehouses(), SLokacije.class));
		dataSourceMap.put("idFbTable", new ListDataSource<>(getFbTables(), VFbTable.class));
		dataSourceMap.put("incomeTransferService", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis"), 
				MNnstomar.class));
		// One fetched list feeds both print device fields.
		List<PrintDevice> printDevices = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PrintDevice.class, "active",
				YesNoKey.YES.engVal(), "name");
		dataSourceMap.put("idPrintDeviceOrder", new ListDataSource<>(printDevices, PrintDevice.class));
		dataSourceMap.put("idPrintDeviceInvoice", new ListDataSource<>(printDevices, PrintDevice.class));
		dataSourceMap.put("idPrintModuleOrder",
				new ListDataSource<>(getEjbProxy().getPrint().getPrintModulesByType(PrintModuleType.Type.FB_ORDER), PrintModuli.class));

		return dataSourceMap;
	}

	private List<SLokacije> getWarehouses() {
		VSLokacije warehouseFilterData = new VSLokacije();
		// The warehouse list is narrowed to the bean's location only when a location is set and
		// the warehouse-by-locations setting is on. Otherwise the empty filter is sent.
		if(Objects.nonNull(fbLocation.getNnlocationId()) && getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			warehouseFilterData.setNnlocationId(fbLocation.getNnlocationId());
			warehouseFilterData.setLocationCanBeEmpty(true);
		}
		return getEjbProxy().getWarehouse().getWarehousesByFilterData(getMarinaProxy(), warehouseFilterData);
	}
	
	private List<VFbTable> getFbTables(){
		// This is the same paged call the tables use, given -1 as both start index and count, with
		// no sort states.
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, getFbTableFilterData(), null);
	}
	
	private VFbTable getFbTableFilterData(){
		VFbTable tableFilterData = new VFbTable();
		// A new location has a null id, which becomes -1 so the filter never carries null. Only
		// active tables are requested, with fbLocationCanBeEmpty also set.
		tableFilterData.setIdFbLocation(NumberUtils.minusOneIfNull(fbLocation.getIdFbLocation()));
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setActive(YesNoKey.YES.engVal());
		return tableFilterData;
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("idLokacija");
		view.setFieldInputRequiredById("description");
	}

	private void setFieldsEnabledOrDisabled() {
		// Only users with the switch-location right may change the location.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module setting is on.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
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
			tryToCheckAndInsertOrUpdateFbLocation();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateFbLocation() throws CheckException {
		if(insertOperation) {
			// An insert always reaches the back end without an id, even if the bean arrived with
			// one.
			fbLocation.setIdFbLocation(null);
		}
		// A CheckException here skips the notification, the close and the success event, so the
		// user sees only a warning and can correct the form.
		getEjbProxy().getFbLocation().checkAndInsertOrUpdateFbLocation(getMarinaProxy(), fbLocation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window closes and carries the saved bean, for listeners on the global
		// bus.
		getGlobalEventBus().post(new FbEvents.FbLocationWriteToDBSuccessEvent().setEntity(fbLocation));
	}

}
