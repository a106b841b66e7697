/*
 * Drives a form window that inserts, edits or deletes one PlovilaMotor. The constructor decides
 * insert versus edit from whether the motor's id is null and sets the caption. It then hands the
 * bean and four lookup lists to the view, and only after that sets the delete button. Button
 * events from the view trigger save, delete or close, and successful writes are posted on the
 * global bus as VesselMotorEvents. Events from the motor-type and power-unit managers refresh the
 * matching combo lists, and on deletion they clear a value that pointed at the removed entry.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnengineType;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NnfuelType;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MotorTypeEvents;
import si.galsavo.mmweb.events.main.PowerUnitEvents;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonTableClickedEvent;

public class VesselMotorFormPresenter extends BasePresenter {

	private VesselMotorFormView view;
	
	private PlovilaMotor plovilaMotor;
	/**
	 * Fixed at construction: true when the motor arrived without an id. It drives the caption, the
	 * delete button and id handling on save.
	 */
	private boolean insertOperation;
	
	public VesselMotorFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselMotorFormView view, PlovilaMotor plovilaMotor) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilaMotor = plovilaMotor;
		this.insertOperation = plovilaMotor.getId() == null;
		
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		// Caption example: the translation of MOTOR_NS, then " - ", then INSERT_V for a new motor
		// or EDIT_V otherwise.
		String caption = getProxy().getTranslation("MOTOR_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		view.init(plovilaMotor, getDataSourceMap());
		// Must follow view.init, because the delete button lives in the button layout that init
		// builds.
		setFieldsEnabledOrDisabled();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are the same strings the view uses as property ids when it creates these four
		// fields.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("engineType", new ListDataSource<>(getEngineTypelist(), NntipMotorja.class));
		dataSourceMap.put("powerUnit", new ListDataSource<>(getPowerUnitlist(), NnenotaMoci.class));
		dataSourceMap.put("engineType2", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(NnengineType.class, "opis", true), NnengineType.class));
		dataSourceMap.put("fuelType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(NnfuelType.class, "opis", true), NnfuelType.class));
		return dataSourceMap;
	}
	
	private List<NntipMotorja> getEngineTypelist() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(NntipMotorja.class, "opis", true);
	}

	private List<NnenotaMoci> getPowerUnitlist() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(NnenotaMoci.class, "opis", true);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// A new motor has nothing stored to delete, so delete is enabled only in edit mode.
		view.setDeleteButtonEnabled(!insertOperation);
	}

	@Subscribe
    public void handleEvent(ButtonTableClickedEvent event) {
		// These ids match the ones given to the two TableButtons in the view. Each opens the
		// matching manager window with an empty filter object.
		if (StringUtils.areTrimmedStrEql(event.getId(), "engineType")) {
			view.showMotorTypeManagerView(new NntipMotorja());
		}
		else if (StringUtils.areTrimmedStrEql(event.getId(), "powerUnit")) {
			view.showPowerUnitManagerView(new NnenotaMoci());
		}
    }
    
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by id, then notifies and closes; the success event is posted last and carries
		// the in-memory bean. An exception from the delete call propagates, so none of the later
		// steps run.
		getEjbProxy().getVesselMotor().deletePlovilaMotor(getMarinaProxy(), plovilaMotor.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselMotorEvents.VesselMotorDeleteFromDBSuccessEvent().setEntity(plovilaMotor));
	}
	
	@Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
    }
	
	private void doActionOnButtonConfirmClick() {
		try {
			// In the insert case the motor is sent with a null id on every confirm, matching how
			// insertOperation was decided.
			if (insertOperation) {
				plovilaMotor.setId(null);
			}
			// A CheckException here skips the notification, close and event. The window stays open
			// and shows the message as a warning.
			getEjbProxy().getVesselMotor().checkAndInsertOrUpdatePlovilaMotor(getProxy().getMarinaProxy(), plovilaMotor);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselMotorEvents.VesselMotorWriteToDBSuccessEvent().setEntity(plovilaMotor));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
    public void handleEvent(MotorTypeEvents.MotorTypeWriteToDBSuccessEvent event) {
		view.refreshEngineTypeField(getEngineTypelist());
    }
	
	@Subscribe
    public void handleEvent(MotorTypeEvents.MotorTypeDeleteFromDBSuccessEvent event) {
		view.refreshEngineTypeField(getEngineTypelist());
		// If the deleted entry's sifra matches this motor's engineType, the field is cleared so
		// the bean does not keep a code whose entry is gone. A null entity skips this.
		if (event.getEntity() != null && StringUtils.areTrimmedStrEql(plovilaMotor.getEngineType(), event.getEntity().getSifra())) {
			plovilaMotor.setEngineType(null);
		}
    }
	
	@Subscribe
    public void handleEvent(PowerUnitEvents.PowerUnitWriteToDBSuccessEvent event) {
		view.refreshPowerUnitField(getPowerUnitlist());
    }
	
	@Subscribe
    public void handleEvent(PowerUnitEvents.PowerUnitDeleteFromDBSuccessEvent event) {
		view.refreshPowerUnitField(getPowerUnitlist());
		// Same rule for power units: a matching powerUnit code is cleared after its entry is
		// deleted.
		if (event.getEntity() != null && StringUtils.areTrimmedStrEql(plovilaMotor.getPowerUnit(), event.getEntity().getSifra())) {
			plovilaMotor.setPowerUnit(null);
		}
    }
}
