/*
 * Drives the attachment meter edit form for one Nnpriklj, treating it as an insert or an edit by
 * whether the entity has an id. Construction sets the caption, default values and list sources,
 * then which fields are required, enabled and visible; these depend on settings and on whether an
 * online metering system is in use. An online selection can fill the entity from remote attachment
 * data. Confirming stores the location derived from the berth, saves through the attachments
 * service, closes the window and posts a success event on the global bus. A CheckException during
 * save shows a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.NnEuus;
import si.galsavo.mm.entities.NnVoltage;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.AttachmentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AttachmentFormPresenter extends BasePresenter {
	
	private AttachmentFormView view;
	
	private Nnpriklj nnpriklj;
	/**
	 * Fixed at construction and true when the Nnpriklj has no id; it decides the caption, the
	 * default values and whether save clears the id.
	 */
	private boolean insertOperation;
	
	public AttachmentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AttachmentFormView view, Nnpriklj nnpriklj) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		this.nnpriklj = nnpriklj;
		this.insertOperation = nnpriklj.getNnprikljId() == null;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nnpriklj, getDataSourceMap());
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// For an insert, for example, the caption is the ATTACHMENT_METER translation, then " - ",
		// then the INSERT_V translation.
		String caption = getProxy().getTranslation("ATTACHMENT_METER") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Edits keep their stored readings; only new attachments get zero for a missing
		// zacetnoStanje or koncnoStanje.
		if(!insertOperation) {
			return;
		}
		if (Objects.isNull(nnpriklj.getZacetnoStanje())) {
			nnpriklj.setZacetnoStanje(BigDecimal.ZERO);
		}
		if (Objects.isNull(nnpriklj.getKoncnoStanje())) {
			nnpriklj.setKoncnoStanje(BigDecimal.ZERO);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("oznaka", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Npriklj.class, "act", YesNoKey.YES.engVal(), false, "opis", true),
				Npriklj.class));
		// The berth list is built once here from the location known at that moment, so picking a
		// different berth later does not reload it.
		dataSourceMap.put("idPrivez", new ListDataSource<>(getBerths(), Nnprivez.class));
		
		dataSourceMap.put("voltage", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(NnVoltage.class, "opis", true),
				NnVoltage.class));
		dataSourceMap.put("amperage", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllAmperages(getProxy().getLocationId()),
				NnAmperage.class));
		dataSourceMap.put("euus", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(NnEuus.class, "opis", true),
				NnEuus.class));
		return dataSourceMap;
	}

	private List<Nnprivez> getBerths() {
		// Only the location id is set on the dock filter, so berths are filtered by location and
		// ordered by sortPrikaz.
		Nnpomol dockFilterData = new Nnpomol();
		dockFilterData.setNnlocationId(getLocationIdFromBerthOrDefault());
		
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("sortPrikaz", true);
		return getEjbProxy().getNnprivez().getFilterResultList(getMarinaProxy(), -1, -1, 
				new Nnprivez(), dockFilterData, propSortStates);
	}
	
	/**
	 * Precedence is the chosen berth's location, then the entity's own nnlocationId, then the
	 * marina proxy's location; with no berth and no stored location the proxy's value is used.
	 */
	private Long getLocationIdFromBerthOrDefault() {
		if(Objects.nonNull(nnpriklj.getIdPrivez())) {
			return getEjbProxy().getLocation().getLocationIdForBerth(nnpriklj.getIdPrivez());
		}
		return Objects.nonNull(nnpriklj.getNnlocationId()) ? nnpriklj.getNnlocationId() : getMarinaProxy().getLocationId();
	}
	
	private void setRequiredFields() {
		view.setOznakaFieldInputRequired();
		view.setOpisFieldInputRequired();
		view.setPrikljFieldInputRequired();
		view.setExtIdFieldInputRequired();
		
		view.setZacetnoStanjeFieldInputRequired();
		view.setKoncnoStanjeFieldInputRequired();
		
		// The berth is mandatory only when the marina locations module setting is on.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.setIdPrivezFieldInputRequired();
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		// meterHwValue is read-only; this runs again after an online selection so the refreshed
		// form keeps it disabled.
		view.setFieldEnabledById("meterHwValue", false);
	}
	
	private void setFieldsVisibility() {
		// The pontoon, socket and hardware value fields and the online search button are shown
		// only for an online metering system.
		boolean onlineMeteringSystem = getEjbProxy().getAttachments().isOnlineMeteringSystem();
		view.setFieldVisibleById("extPontoon", onlineMeteringSystem);
		view.setFieldVisibleById("extSocket", onlineMeteringSystem);
		view.setFieldVisibleById("meterHwValue", onlineMeteringSystem);
		
		view.setOnlineAttachmentsSearchButtonVisible(onlineMeteringSystem);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentOnlineSelectionViewEvent event) {
		// A fresh Nnpriklj is passed, not the one being edited; the choice comes back through
		// AttachmentSelectionSuccessEvent.
		view.showAttachmentOnlineSelectionView(new Nnpriklj());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentSelectionSuccessEvent event) {
		nnpriklj.setExtId(event.getEntity().getExtId());
		// Uses the selected extId with the pontoon and socket already on the entity; if no data
		// comes back, only extId changes.
		AttachmentData attachmentData = getEjbProxy().getMarinaRestClient().getAttachmentData(nnpriklj.getExtId(), nnpriklj.getExtPontoon(), nnpriklj.getExtSocket());
		if(Objects.nonNull(attachmentData)) {
			getEjbProxy().getAttachments().setNnprikljValuesFromAttachmentData(getMarinaProxy(), nnpriklj, attachmentData);
		}
		// Reloads the form from the entity so the copied values appear.
		view.refreshAttachmentFormDataSource();
		setFieldsEnabledOrDisabled();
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
			checkAndInsertOrUpdateAttachment();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateAttachment() throws CheckException {
		// On insert the id is cleared so the save is made as an insert.
		if (insertOperation) {
			nnpriklj.setNnprikljId(null);
		}
		// Recomputed at save so the stored location follows the berth chosen in the form.
		nnpriklj.setNnlocationId(getLocationIdFromBerthOrDefault());
		
		getEjbProxy().getAttachments().checkAndInsertOrUpdateAttachment(getProxy().getMarinaProxy(), nnpriklj);
		// The notification, the closing and the global event run only if the check and save did
		// not throw.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AttachmentEvents.AttachmentWriteToDBSuccessEvent().setEntity(nnpriklj));
	}

}
