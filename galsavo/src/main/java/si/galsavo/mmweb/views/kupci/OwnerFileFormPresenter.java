/*
 * Drives the window for creating or editing one DatotekeKupcev record. The constructor picks
 * insert or update from whether the entity has an id, fills defaults for new records, builds the
 * form with location and file-type lookups, then marks required, enabled and visible fields.
 * Confirm sends the entity to the backend check-and-save call, then shows a notice, closes the
 * window and posts a success event on the global bus; cancel only closes. A CheckException shows
 * its message as a warning, and other IrmExceptions show a generic translated error.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerFileFormPresenter extends BasePresenter {

	private OwnerFileFormView view;
	private DatotekeKupcev datotekeKupcev;
	private boolean insertOperation;
	
	public OwnerFileFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFileFormView view,
			DatotekeKupcev datotekeKupcev) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekeKupcev = datotekeKupcev;
		// Decided once at construction, so an id assigned later does not switch the mode.
		this.insertOperation = datotekeKupcev.getIdDatotekeKupcev() == null;
		init();
	}

	/**
	 * Defaults are filled before view.init so the form binds the filled values. The field setup
	 * calls must follow view.init, because the view looks those fields up in the field group that
	 * init creates.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_FILES"));
		setDefaultValues();
		view.init(datotekeKupcev, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Locations are limited to the active ones for the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		
		// File types are only the entries whose akt column equals the YES value.
		ListDataSource<NndatotekeKupcevVrsta> datotekeKupcevVrstaDS = new ListDataSource<NndatotekeKupcevVrsta>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntries(NndatotekeKupcevVrsta.class, "akt", 
						YesNoKey.YES.engVal(), false), 
				NndatotekeKupcevVrsta.class);
		dataSourceMap.put("vrsta", datotekeKupcevVrstaDS);
		return dataSourceMap;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getOwnerFile().setDefaultDatotekeKupcevValues(getMarinaProxy(), datotekeKupcev);
	}
	
	private void setRequiredFields() {
		view.setImeDatotekeFieldInputRequired();
		view.setVrstaFieldInputRequired();
	}
	
	/**
	 * The location field is editable only for users holding the SWITCH_LOCATION right.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module setting is on.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndInsertOrUpdateDatotekeKupcev();
	}

	private void tryToCheckAndInsertOrUpdateDatotekeKupcev() {
		try {
			checkAndInsertOrUpdateDatotekeKupcev();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}

	private void checkAndInsertOrUpdateDatotekeKupcev() throws IrmException {
		// Clears the id again for new records right before saving, so an insert never sends an id.
		if(insertOperation) {
			datotekeKupcev.setIdDatotekeKupcev(null);
		}
		// If this call throws, none of the steps below run: the window stays open with the warning
		// or error, and no success event is posted.
		getProxy().getEjbProxy().getOwnerFile().checkAndInsertOrUpdateDatotekeKupcev(getMarinaProxy(), datotekeKupcev);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeWindow();
		getGlobalEventBus().post(new OwnerFileEvents.OwnerFileWriteToDBSuccessEvent().setEntity(datotekeKupcev));
	}
}
