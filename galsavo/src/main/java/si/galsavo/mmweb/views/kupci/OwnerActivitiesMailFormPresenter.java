/*
 * Presenter for a window that inserts, edits or deletes one ActivitiesMail. The constructor
 * decides between insert and edit from a null id and sets the caption. init then fills defaults,
 * builds the view with lookup lists for "sifraAktivnosti" and "vrstaCorr", and applies the address
 * text, the required marking and the enabled states. After that, presenter-bus events drive it: a
 * vrstaCorr change clears or allows the address, a search opens a correspondence picker whose
 * table selection sets idKupciCorrespondence, and confirm or delete call the owner-activity
 * service and post the result on the global bus. Handlers read values from the same activitiesMail
 * object that was passed to view.init.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.Nnactivity;
import si.galsavo.mm.entities.Nnvrscorr;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.enums.NnvrscorrType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerActivitiesMailFormPresenter extends BasePresenter{
	
	private OwnerActivitiesMailFormView view;
	private ActivitiesMail activitiesMail;
	/**
	 * Fixed at construction. It decides the caption, whether defaults are applied, whether delete
	 * is enabled and whether confirm clears the id.
	 */
	private boolean insertOperation;
	
	/**
	 * Set false just before view.init and true just after it, so value-change events fired while
	 * the fields are built are ignored.
	 */
	private boolean viewInitialized = false;
	
	public OwnerActivitiesMailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivitiesMailFormView view, ActivitiesMail activitiesMail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.activitiesMail = activitiesMail;
		// Example: a new entity with a null id gives true, a caption of translated "MAILING - "
		// plus "INSERT_V", and a disabled delete button.
		this.insertOperation = activitiesMail.getId() == null;
		this.view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("MAILING") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		viewInitialized = false;
		// Any FormFieldValueChangedEvent posted while the fields are built is dropped by
		// handleEvent. Loading an edited record therefore cannot run
		// doActionOnVrstaCorrFieldChange and clear its idKupciCorrespondence.
		view.init(activitiesMail, getDataSourceMap());
		viewInitialized = true;
		// These steps must follow view.init, because they call view setters that need the fields
		// and buttons created there.
		setCalculatedFields();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		// Only new entities get defaults; an edited record keeps its stored akt even if it is
		// blank.
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(activitiesMail.getAkt())) {
			activitiesMail.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Activity codes: Nnactivity entries whose akt equals the YES value, ordered by "opis".
		// The map keys are the property IDs the view builds fields for.
		dataSourceMap.put("sifraAktivnosti", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnactivity.class,
						"akt", YesNoKey.YES.engVal(), false, "opis", true), Nnactivity.class));
		// Only four Nnvrscorr codes are offered, looked up by "sifra": RESIDENTIAL_ADDRESS,
		// PERSONAL_EMAIL, MOBILE_PHONE and OTHER.
		dataSourceMap.put("vrstaCorr", new ListDataSource<>(
					getProxy().getEjbProxy().getSifranti().getAllEntriesByIdList(Nnvrscorr.class,
						"sifra", Arrays.asList(NnvrscorrType.RESIDENTIAL_ADDRESS.getCode(), NnvrscorrType.PERSONAL_EMAIL.getCode(),
								NnvrscorrType.MOBILE_PHONE.getCode(), NnvrscorrType.OTHER.getCode())), Nnvrscorr.class));
		return dataSourceMap;
	}
	
	private void setCalculatedFields() {
		// Edit case with an existing link: the address text is not stored on the entity, so it is
		// loaded from the linked KupciCorrespondence.
		if(activitiesMail.getIdKupciCorrespondence() != null) {
			setAddressFieldValueFromKupciCorrespondence(activitiesMail.getIdKupciCorrespondence());
		}
	}
	
	private void setRequiredFields() {
		view.setSifraAktivnostiFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The address text field stays read-only. It changes only when a correspondence is picked
		// or the link is cleared.
		view.setAddressFieldEnabled(false);
		setAddressSearchButtonEnabledOrDisabled();
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setAddressSearchButtonEnabledOrDisabled() {
		// Enabled only when vrstaCorr maps to OTHER; every other code disables the search button.
		view.setAddressSearchButtonEnabled(NnvrscorrType.fromCode(activitiesMail.getVrstaCorr()) == NnvrscorrType.OTHER);
	}
	
	//----------------------------EVENTS---------------------------------//
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only vrstaCorr changes need a reaction. The property ID is compared after trimming.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "vrstaCorr")) {
			doActionOnVrstaCorrFieldChange();
		}
	}
	
	private void doActionOnVrstaCorrFieldChange() {
		// Example: switching from OTHER to PERSONAL_EMAIL clears idKupciCorrespondence, empties
		// the address and disables the search button. Switching to OTHER keeps any current link
		// and enables the search button.
		if(NnvrscorrType.fromCode(activitiesMail.getVrstaCorr()) != NnvrscorrType.OTHER) {
			doActionOnOwnerCorrespondenceSelected(null);
		}
		setAddressSearchButtonEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.ShowOwnerActivitiesMailSearchViewEvent event) {
		// The picker filter is limited to this entity's idKupca, so only that owner's
		// correspondence entries are offered.
		VKupciCorrespondence kupciCorrespondenceFilterData = new VKupciCorrespondence();
		kupciCorrespondenceFilterData.setIdKupca(activitiesMail.getIdKupca());
		view.showOwnerCorrespondenceSearchView(kupciCorrespondenceFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// All three checks must pass before a selection counts as an address choice: the picker
		// window is open, the selected bean is non-null, and the target class accepts
		// VKupciCorrespondence. Selections from other tables on the same bus are ignored.
		if(view.isOwnerCorrespondenceSearchViewVisible() && event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciCorrespondence.class)) {
			// The picker is closed before the choice is applied.
			view.closeOwnerCorrespondenceSearchView();
			doActionOnOwnerCorrespondenceSelected((VKupciCorrespondence)event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerCorrespondenceSelected(VKupciCorrespondence kupciCorrespondence) {
		// A null argument clears the link. The vrstaCorr change path uses this to reset the
		// address.
		Long idKupciCorrespondence = kupciCorrespondence == null ? null : kupciCorrespondence.getIdKupciCorrespondence();
		activitiesMail.setIdKupciCorrespondence(idKupciCorrespondence);
		setAddressFieldValueFromKupciCorrespondence(idKupciCorrespondence);
	}
	
	private void setAddressFieldValueFromKupciCorrespondence(Long idKupciCorrespondence) {
		// A null id skips the lookup and empties the field. Otherwise the entity is fetched by id
		// to read its naslov.
		KupciCorrespondence kupciCorrespondence = idKupciCorrespondence == null ? null : 
			getProxy().getEjbProxy().getUtils().findEntity(KupciCorrespondence.class, idKupciCorrespondence);
		view.setAddressFieldValue(kupciCorrespondence == null ? null : kupciCorrespondence.getNaslov());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The delete button is disabled for inserts, so this runs only for a record that has a
		// stored id. The steps run in order: delete, notify, close, then post the deleted entity
		// on the global bus for listeners outside this window.
		getEjbProxy().getOwnerActivity().deleteActivitiesMail(getMarinaProxy(), activitiesMail.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivitiesMailDeleteFromDBSuccessEvent().setEntity(activitiesMail));
	}
		
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// Each save attempt for an insert reaches the service with a null id, including a
			// retry after a warning.
			if(insertOperation) {
				activitiesMail.setId(null);
			}
			getEjbProxy().getOwnerActivity().checkAndInsertOrUpdateActivitiesMail(getProxy().getMarinaProxy(), activitiesMail);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivitiesMailWriteToDBSuccessEvent().setEntity(activitiesMail));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
