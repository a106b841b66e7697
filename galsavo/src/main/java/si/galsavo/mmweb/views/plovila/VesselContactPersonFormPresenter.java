/*
 * Drives the window that creates or edits one KontOsbPlovila link, filling its contact slot by
 * picking either a vessel or an owner depending on the entity's mode flags. The constructor
 * records whether the entity is new, then init sets the caption, data sources, prefilled contact
 * text and field states. Search, table-selection and owner-saved events arriving on the presenter
 * bus write the chosen id into the entity and show its name. Confirm or delete calls the backend,
 * closes the window and posts the result on the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnodnosPlovilaKupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

@SuppressWarnings("serial")
public class VesselContactPersonFormPresenter extends BasePresenter {	
	
	private VesselContactPersonFormView view;
	
	/**
	 * Assigned only when the owner chooser is opened in owner-for-vessel mode; the owner branch of
	 * the selection handler reads its view.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;

	private KontOsbPlovila kontOsbPlovila;
	/**
	 * Fixed at construction from isNewEntry; it picks the caption, enables search or delete, and
	 * makes save send a null id.
	 */
	private boolean insertOperation;
	
	public VesselContactPersonFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselContactPersonFormView view, KontOsbPlovila kontOsbPlovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kontOsbPlovila = kontOsbPlovila;
		this.insertOperation = kontOsbPlovila.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// view.init must come before the following steps, because they set values and states on
		// the components it builds.
		view.init(kontOsbPlovila, getDataSourceMap());
		setCalculatedFields();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Builds the caption from the translated contact label, " - ", then the insert or edit label
	 * according to insertOperation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CONTACT_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Keys are form property ids; FieldCreator builds the "odnos" selector from this source of
	 * relation entries whose akt equals the YES value, ordered by opis.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<NnodnosPlovilaKupci> odnosDS = new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						NnodnosPlovilaKupci.class, "akt", YesNoKey.YES.engVal(), false, "opis", true)
				, NnodnosPlovilaKupci.class);
		
		dataSourceMap.put("odnos", odnosDS);
		
		return dataSourceMap;
	}

	/**
	 * Prefills the contact text: the vessel name in boats-for-owner mode, or the formatted owner
	 * name in owners-for-boat mode. If the id is null nothing is shown; if the entity is not found
	 * the field is set to null.
	 */
	private void setCalculatedFields() {
		if(kontOsbPlovila.isInsertBoatsForOwner() && Objects.nonNull(kontOsbPlovila.getIdPlovila())) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, kontOsbPlovila.getIdPlovila());
			setContactFieldValueFromVesselName(Objects.isNull(plovila) ? null : plovila.getIme());
		}else if(kontOsbPlovila.isInsertOwnersForBoat() && Objects.nonNull(kontOsbPlovila.getIdOsebe())) {
			Kupci kupci = getProxy().getEjbProxy().getUtils().findEntity(Kupci.class, kontOsbPlovila.getIdOsebe());
			setContactFieldValueFromOwner(kupci);
		}
	}

	private void setRequiredFields() {
		view.setContactFieldInputRequired();
	}

	/**
	 * The contact is never typed, only chosen through search. Search is enabled only on insert, so
	 * an existing link keeps its contact. Delete applies only to existing rows.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setContactFieldEnabled(false);
		view.setContactSearchButtonEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(VesselContactPersonEvents.SearchContactEvent event) {
		if(kontOsbPlovila.isInsertBoatsForOwner()) {
			view.showVesselOwnerManagerView(new VKupciPlovila(), this.getClass());
		}else if(kontOsbPlovila.isInsertOwnersForBoat()) {
			ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, false, null, null);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection is ignored, so deselecting a row in a chooser leaves the chosen
		// contact in place.
		if(Objects.isNull(event.getSelectedBean())){
			return;
		}
		doActionOnTableSelectionChanged(event);
	}

	/**
	 * The target class, together with the matching chooser being visible, decides which branch
	 * runs; selections from other tables fall through. The chooser is closed before its row is
	 * applied.
	 */
	private void doActionOnTableSelectionChanged(TableSelectionChangedEvent event) {
		if(event.getTargetClass().isAssignableFrom(VKupciPlovila.class) && view.isVesselOwnerManagerViewVisible()) {
			view.closeVesselOwnerManagerView();
			doActionOnVesselSelected((VKupciPlovila) event.getSelectedBean());
		}else if(event.getTargetClass().isAssignableFrom(Kupci.class) && ownerManagerPresenter.getView().isViewVisible()) {
			ownerManagerPresenter.getView().closeView();
			doActionOnOwnerSelected((Kupci) event.getSelectedBean());
		}
	}
	
	/**
	 * Only the vessel id is stored on the entity; the name from the view row is just displayed.
	 */
	private void doActionOnVesselSelected(VKupciPlovila vessel) {
		kontOsbPlovila.setIdPlovila(vessel.getPlovilaId());
		setContactFieldValueFromVesselName(vessel.getPlovilaIme());
	}

	private void setContactFieldValueFromVesselName(String vesselName) {
		view.setContactFieldValue(vesselName);
	}

	private void doActionOnOwnerSelected(Kupci owner) {
		kontOsbPlovila.setIdOsebe(owner.getId());
		setContactFieldValueFromOwner(owner);
	}
	
	private void setContactFieldValueFromOwner(Kupci owner) {
		// A null owner clears the field; otherwise CommonUtils joins first name and surname.
		view.setContactFieldValue(Objects.isNull(owner) ? null : CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()));
	}

	// an owner added in the search's owner window becomes the contact, as in the owner's contact form
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnOwnerSelected(event.getKupci());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		deleteKontOsbPlovila();
	}

	private void deleteKontOsbPlovila() {
		// Deletes by id through the backend with the marina proxy, then notifies the user, closes
		// the window and posts the deleted entity globally so lists can refresh.
		getEjbProxy().getVesselContactPerson().deleteKontOsbPlovila(getMarinaProxy(), kontOsbPlovila.getIdKontOsbPlovila());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselContactPersonEvents.VesselContactPersonDeleteFromDBSuccessEvent().setEntity(kontOsbPlovila));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateKontOsbPlovila();
	}

	private void tryToCheckAndInsertOrUpdateKontOsbPlovila() {
		try {
			checkAndInsertOrUpdateKontOsbPlovila();
		} catch (CheckException e) {
			// A failed backend check is shown as a warning and the window stays open; the
			// notification, close and event below are skipped.
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateKontOsbPlovila() throws CheckException {
		if(insertOperation){
			// In insert mode a null id is always sent, whatever value the entity held.
			kontOsbPlovila.setIdKontOsbPlovila(null);
		}
		getEjbProxy().getVesselContactPerson().checkAndInsertOrUpdateKontOsbPlovila(getProxy().getMarinaProxy(), kontOsbPlovila);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after a save that did not throw, carrying the saved entity.
		getGlobalEventBus().post(new VesselContactPersonEvents.VesselContactPersonWriteToDBSuccessEvent().setEntity(kontOsbPlovila));
	}
}
