/*
 * Presenter of the access data list window, adding insert, edit, shortcut and context actions to
 * the search presenter. It tracks the selected table row in selectedAccessData, enables edit only
 * while a row is selected, and shows insert and edit only to users with ACCESS_EDIT. Insert and
 * edit open an AccessDataFormPresenter window. When a save success event reaches this presenter,
 * the table goes back to page one, searches again, and the event is forwarded to the global bus.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AccessDataManagerPresenter extends AccessDataSearchPresenter {
	
	private AccessDataManagerView view;
	
	private VAccessData selectedAccessData;

	public AccessDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, AccessDataManagerView view, VAccessData accessDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, accessDataFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAccessDataButtonEnabled(true);
		// Nothing is selected during construction, so edit starts disabled.
		view.setEditAccessDataButtonEnabled(Objects.nonNull(selectedAccessData));
	}
	
	private void setFieldsVisibility() {
		view.setInsertAccessDataButtonVisible(getProxy().doesUserHaveRight(RightsPravica.ACCESS_EDIT));
		view.setEditAccessDataButtonVisible(getProxy().doesUserHaveRight(RightsPravica.ACCESS_EDIT));
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.ACCESS_DATA_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.InsertAccessDataEvent event) {
		AccessData accessData = new AccessData();
		// The new record takes its card and owner from the current search filter. Right after the
		// form opens, showCardFormIfCardNotExist offers to create a card if that owner has no
		// active cards.
		accessData.setNcard(getAccessFilterData().getNcard());
		accessData.setIdLastnika(getAccessFilterData().getKupciId());
		view.showAccessDataFormView(accessData).showCardFormIfCardNotExist();
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.EditAccessDataEvent event) {
		showAccessDataFormViewFromSelectedObject();
	}
	
	private void showAccessDataFormViewFromSelectedObject() {
		// Reloads the full entity by the row's id; the owner comes from the card's owner, or null
		// when no card is found.
		AccessData accessData = getEjbProxy().getUtils().findEntity(AccessData.class, selectedAccessData.getIdAccessData());
		Ncard ncard = getEjbProxy().getUtils().findEntity(Ncard.class, accessData.getNcard());
		accessData.setIdLastnika(Objects.nonNull(ncard) ? ncard.getIdLastnika() : null);
		view.showAccessDataFormView(accessData);
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.AccessDataWriteToDBSuccessEvent event) {
		getAccessDataTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null selection or a row of another class clears the selection.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VAccessData.class)) {
			selectedAccessData = (VAccessData) event.getSelectedBean();
		} else {
			selectedAccessData = null;
		}
		doActionOnAccessDataSelection();
	}
	
	private void doActionOnAccessDataSelection() {
		setFieldsEnabledOrDisabled();
		// For users with edit rights, selecting a row opens the form at once, as the edit button
		// does.
		if (Objects.nonNull(selectedAccessData) && getProxy().doesUserHaveRight(RightsPravica.ACCESS_EDIT)) {
			showAccessDataFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VAccessData.class)) {
			doActionOnAccessDataRightClick((VAccessData) event.getSelectedBean());
		} 
	}
	
	private void doActionOnAccessDataRightClick(VAccessData accessData) {
		// The vessel takes priority over the owner; rows with neither show nothing.
		if(Objects.nonNull(accessData.getIdPlovila())) {
			view.showVesselOwnerInfoView(accessData.getIdPlovila());
		} else if(Objects.nonNull(accessData.getIdLastnika())) {
			view.showOwnerInfoView(accessData.getIdLastnika());
		}
	}

}
