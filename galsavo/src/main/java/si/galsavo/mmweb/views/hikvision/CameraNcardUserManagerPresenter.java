/*
 * Extends the camera-user search presenter with actions on the camera users of one card. Selecting
 * a row opens that user for editing, and insert opens a new user prefilled with the card and its
 * owner's name. Success events from the form re-run the table search. The selected row is kept in
 * a field that the edit button state, the edit action and the access-log filter all read.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CameraNcardUserManagerPresenter extends CameraNcardUserSearchPresenter {

	private CameraNcardUserManagerView view;
	private NcardCameraUser selected;

	public CameraNcardUserManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CameraNcardUserManagerView view, NcardCameraUser filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, filterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertButtonEnabled(true);
		view.setEditButtonEnabled(selected != null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A non-null selection of a compatible class opens the edit form at once; anything else
		// clears the selection and disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NcardCameraUser.class)) {
			selected = (NcardCameraUser) event.getSelectedBean();
		} else {
			selected = null;
		}
		setFieldsEnabledOrDisabled();
		if(selected != null) {
			doActionOnEdit();
		}
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.InsertCameraUserEvent event) {
		// Built without an id, so the form presenter treats it as an insert; the owner's name is
		// only a default the user can change.
		NcardCameraUser cameraUser = new NcardCameraUser();
		cameraUser.setNcard(getFilterData().getNcard());
		Ncard card = getEjbProxy().getUtils().findEntity(Ncard.class, getFilterData().getNcard());
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, card.getIdLastnika());
		cameraUser.setName(owner.getName());
		view.showCameraUserFormView(cameraUser);
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.EditCameraUserEvent event) {
		doActionOnEdit();
	}
	
	private void doActionOnEdit() {
		// Reloads the stored entity only to copy its photo id onto the selected row object, so the
		// form opens with the photo id currently in the database; selected must not be null.
		NcardCameraUser fresh = getEjbProxy().getUtils().findEntity(NcardCameraUser.class, selected.getIdNcardCameraUser());
		selected.setIdDatotekeKupcev(fresh.getIdDatotekeKupcev());
		view.showCameraUserFormView(selected);
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.CameraUserWriteToDBSuccessEvent event) {
		getCameraUserTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.CameraUserDeleteFromoDBSuccessEvent event) {
		// The deleted row no longer exists, so the selection is cleared and the edit button
		// disabled before the search runs.
		selected = null;
		setFieldsEnabledOrDisabled();
		getCameraUserTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.ShowOwnerFilesEvent event) {
		VDatotekeKupcev filterData = new VDatotekeKupcev();
		Ncard card = getEjbProxy().getUtils().findEntity(Ncard.class, getFilterData().getNcard());
		filterData.setIdKupca(card.getIdLastnika());
		// Limits the owner file list to the card owner's files of the PORTRET kind.
		filterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.PORTRET.getCode());
		view.showOwnerFileManagerView(filterData);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CameraAccessLogEvent event) {
		HikEvent filterData = new HikEvent();
		// With no selection, the access log opens with an empty filter.
		if(selected != null) {
			filterData.setEmployeeNoStr(selected.getCameraUserId());
			filterData.setName(selected.getName());
		}
		view.showCameraAccessLogManagerView(filterData);
	}
}
