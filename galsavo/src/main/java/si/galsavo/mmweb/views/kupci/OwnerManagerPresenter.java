/*
 * Runs an owner search window for Kupci records that can also create a new owner. The new owner is
 * prefilled from the current search filter or, after a yes/no dialog, from a parent owner. The
 * owner being created or edited is kept in kupci, and the insert, dialog and save handlers all
 * work on it. After a save, a configured setting may open the owner form on a chosen tab.
 * Otherwise the view may close, a pending web call is completed, and the save is reposted to the
 * global bus. Selection changes and window closing are also relayed to the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class OwnerManagerPresenter extends OwnerSearchPresenter {

	/**
	 * Sender id for the copy-from-parent question, so the dialog reply can be matched to it.
	 */
	private static final String QUESTION_COPY_DATA_FROM_PARENT_ID = "QUESTION_COPY_DATA_FROM_PARENT_ID";
	private OwnerManagerView view;
	/**
	 * Null until setCallerClass is called; while null, context clicks and shortcut requests are
	 * ignored.
	 */
	private Class<?> callerClass;
	private Kupci kupci;
	private boolean closeViewAfterOwnerInsert;
	private boolean showOwnerInfoViewAfterOwnerInsert;
	private boolean showOwnerInfoViewOnTableSelection;
	private Long parentOwnerId;
	/**
	 * Set only by the ten-argument constructor; null or zero means there is no web call to
	 * complete.
	 */
	private Long idWebCall;
	
	public OwnerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerManagerView view, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long parentOwnerId, Long idWebCall) {
		this(globalEventBus, presenterEventBus, proxy, view, kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId);
		this.idWebCall = idWebCall;
	}
	
	public OwnerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerManagerView view, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long parentOwnerId) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciFilterData);
		this.view = view;
		// A null form bean is replaced by an empty Kupci, so the later copy steps can read its
		// fields.
		this.kupci = Objects.isNull(kupciFormData) ? new Kupci() : kupciFormData;
		this.closeViewAfterOwnerInsert = closeViewAfterOwnerInsert;
		this.showOwnerInfoViewAfterOwnerInsert = showOwnerInfoViewAfterOwnerInsert;
		this.parentOwnerId = parentOwnerId;
		// The insert button is added at construction, so every instance offers insert.
		view.addInsertButton();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// isAssignableFrom is true when callerClass is VesselOwnerInsertPresenter itself or one of
		// its supertypes.
		if (Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselOwnerInsertPresenter.class)) {
			view.showContextClickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		if (Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselOwnerInsertPresenter.class)) {
			UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
					getMarinaProxy(), MarinaViewType.VESSEL_OWNER_INSERT_VIEW, getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"));
			view.showUserShortcutFormView(userShortcut);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Opens the info view only when the flag is on and a Kupci row is selected. The event is
		// reposted to the global bus in every case, null selections included.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class) && showOwnerInfoViewOnTableSelection) {
			Kupci selectedOwner = (Kupci) event.getSelectedBean();
			view.showOwnerInfoView(selectedOwner.getId());	
		}
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		// With a parent owner, the insert form waits for the dialog reply, which
		// doActionOnCopyDataFromParentResponse handles.
		if (parentOwnerId != null) {
			view.showQuestion(getProxy().getTranslation("DO_YOU_WANT_TO_COPY_DATA_FROM_PARENT"), QUESTION_COPY_DATA_FROM_PARENT_ID);
		} else {
			transferFilterDataToFormDataAndShowOwnerInsertView();
		}
	}

	private void transferFilterDataToFormDataAndShowOwnerInsertView() {
		transferFilterDataToFormData();
		view.showOwnerInsertFormView(kupci);
	}
	
	private void transferFilterDataToFormData() {
		// A field is filled from the filter only when it is blank in the form. If the form already
		// has a surname, for example copied from the parent, the filter surname is ignored.
		if (StringUtils.isBlank(kupci.getPriimek())) {
			kupci.setPriimek(getKupciFilterData().getPriimek());
		}
		if (StringUtils.isBlank(kupci.getIme())) {
			kupci.setIme(getKupciFilterData().getIme());
		}
		if (StringUtils.isBlank(kupci.getNaslov())) {
			kupci.setNaslov(getKupciFilterData().getNaslov());
		}
		if (StringUtils.isBlank(kupci.getNdrzava())) {
			kupci.setNdrzava(getKupciFilterData().getNdrzava());
		}
		if (StringUtils.isBlank(kupci.getVrsta())) {
			kupci.setVrsta(getKupciFilterData().getVrsta());
		}
		if (StringUtils.isBlank(kupci.getIdMember())) {
			kupci.setIdMember(getKupciFilterData().getIdMember());
		}
		if (StringUtils.isBlank(kupci.getYachtClubId())) {
			kupci.setYachtClubId(getKupciFilterData().getYachtClubId());
		}
		if (StringUtils.isBlank(kupci.getVehicleRegistrationNum())) {
			kupci.setVehicleRegistrationNum(getKupciFilterData().getVehicleRegistrationNum());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		String dataToOpenAfterOwnerInsert = getEjbProxy().getSettings().getDataToOpenAfterOwnerInsert(true);
		if (!StringUtils.isBlank(dataToOpenAfterOwnerInsert)) {
			// When a tab is configured, the form opens on that tab and the view stays open;
			// nothing is posted to the global bus.
			showOwnerFormView(dataToOpenAfterOwnerInsert);
		} else {
			closeViewIfNeeded();
			// Posted only after the view is closed, when closing is configured.
			getGlobalEventBus().post(event);
			
			if (showOwnerInfoViewAfterOwnerInsert) {
				view.showOwnerInfoView(event.getKupci().getId());	
			}
		}
	}

	private void showOwnerFormView(String dataToOpenAfterOwnerInsert) {
		OwnerFormPresenter ownerFormPresenter = view.showOwnerFormView(kupci);
		// The view returns the form's presenter, which then selects the tab named by the setting.
		ownerFormPresenter.selectTabByOwnerDataType(dataToOpenAfterOwnerInsert);
	}

	private void closeViewIfNeeded() {		
		if (closeViewAfterOwnerInsert) {
			view.closeView();
			// Only when closing is configured: a nonzero web call id is completed with the saved
			// owner's id as text, and the URI fragment is set to close. By then kupci must already
			// have an id.
			if(!NumberUtils.isEmptyOrZero(idWebCall)) {
				getProxy().getEjbProxy().getWebcall().fillFirstIdAndCompleteWebcall(idWebCall, kupci.getId().toString());
				view.setUriFragment("close");
			}
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		closeViewIfNeeded();
		// Reports the edit to the global bus as a write success carrying kupci, so listeners treat
		// edits and inserts alike.
		getGlobalEventBus().post(new OwnerEvents.KupciWriteToDBSuccessEvent(kupci));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.SearchOwnerEvent event) {
		Kupci kupciFilterData = getKupciFilterData();
		// Only the names are copied into the existing filter bean before the search runs again.
		kupciFilterData.setIme(event.getKupciFilterData().getIme());
		kupciFilterData.setPriimek(event.getKupciFilterData().getPriimek());
		view.setFilterFormDataSource(kupciFilterData);
		search();
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Compares trimmed ids; replies to any other dialog are ignored.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_COPY_DATA_FROM_PARENT_ID)) {
			doActionOnCopyDataFromParentResponse(event);
		}
	}
	
	private void doActionOnCopyDataFromParentResponse(DialogButtonClickedEvent event) {
		// YES copies the parent's basic data and shows the form without filter prefill. NO calls
		// the copy with a null source and then applies the filter. Any other button opens nothing.
		if (event.getDialogButtonType() == DialogButtonType.YES) {
			getEjbProxy().getKupci().copyBasicDataFromOneOwnerToAnother(parentOwnerId, kupci);
			view.showOwnerInsertFormView(kupci);
		} else if (event.getDialogButtonType() == DialogButtonType.NO) {
			getEjbProxy().getKupci().copyBasicDataFromOneOwnerToAnother(null, kupci);
			transferFilterDataToFormDataAndShowOwnerInsertView();
		}
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		getGlobalEventBus().post(new OwnerEvents.OwnerViewClosedEvent());
	}
	
	public Class<?> getCallerClass() {
		return callerClass;
	}

	public void setCallerClass(Class<?> callerClass) {
		this.callerClass = callerClass;
	}

	public boolean isShowOwnerInfoViewOnTableSelection() {
		return showOwnerInfoViewOnTableSelection;
	}

	/**
	 * Off by default, since the field is a boolean that is never assigned in a constructor.
	 */
	public void setShowOwnerInfoViewOnTableSelection(boolean showOwnerInfoViewOnTableSelection) {
		this.showOwnerInfoViewOnTableSelection = showOwnerInfoViewOnTableSelection;
	}

	public OwnerManagerView getView() {
		return view;
	}

}
