/*
 * Runs the list of contact persons for one owner filter. A table presenter does the paging and
 * searching, while this class tracks the selected row and switches the insert and edit buttons on
 * and off. Insert opens the form with an empty record tied to the filter's idLastnika, and edit
 * first reloads the selected row's entity by id. After a save, a delete or an owner edit, the
 * table returns to page one and searches again. Save and delete successes are also reposted on the
 * global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerContactPersonManagerPresenter extends BasePresenter {

	private OwnerContactPersonManagerView view;
	
	private VKontOsbLastnik kontOsbLastnikFilterData;
	
	private OwnerContactPersonTablePresenter ownerContactPersonTablePresenter;
	
	private VKontOsbLastnik selectedKontOsbLastnik;
	
	private boolean viewInitialized;
	
	public OwnerContactPersonManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerContactPersonManagerView view, VKontOsbLastnik kontOsbLastnikFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kontOsbLastnikFilterData = kontOsbLastnikFilterData;
		init();
		// Set only after init, so the value-change handler ignores events fired while the filter
		// fields are first bound.
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTACT_NP"));
		setDefaultFilterValues();
		view.init(kontOsbLastnikFilterData);
		addComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// A blank active filter defaults to YES, so the list starts with active contacts; a value
		// that is already set is kept.
		if(StringUtils.isBlank(kontOsbLastnikFilterData.getActive())) {
			kontOsbLastnikFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addComponents() {
		ownerContactPersonTablePresenter = view.addOwnerContactPersonTable(getProxy(), kontOsbLastnikFilterData);
		// Runs the first search right away, so the table is filled when the window opens.
		ownerContactPersonTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerContactPersonButtonEnabled(true);
		view.setEditOwnerContactPersonButtonEnabled(selectedKontOsbLastnik != null);
	}
	
	private void setFieldsVisibility() {
		// Insert needs both master rights and an owner id in the filter, since a new record takes
		// its idLastnika from there. Edit needs only master rights.
		view.setInsertOwnerContactPersonButtonVisible(getProxy().isMarinaMaster()
				&& Objects.nonNull(kontOsbLastnikFilterData.getIdLastnika()));
		view.setEditOwnerContactPersonButtonVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only a change to the active filter starts a new search; changes to other filter fields
		// do not.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "active")) {
			ownerContactPersonTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.InsertOwnerContactPersonEvent event) {
		KontOsbLastnik kontOsbLastnik = new KontOsbLastnik();
		kontOsbLastnik.setIdLastnika(kontOsbLastnikFilterData.getIdLastnika());
		view.showOwnerContactPersonFormView(kontOsbLastnik);
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.EditOwnerContactPersonEvent event) {
		showOwnerContactPersonFormViewFromSelectedObject();
	}
	
	private void showOwnerContactPersonFormViewFromSelectedObject() {
		// Reloads the full KontOsbLastnik by id, because the selected row is a VKontOsbLastnik and
		// the form binds the entity type.
		KontOsbLastnik kontOsbLastnik = getEjbProxy().getUtils().findEntity(KontOsbLastnik.class, selectedKontOsbLastnik.getIdKontOsbLastnik());
		view.showOwnerContactPersonFormView(kontOsbLastnik);
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent event) {
		ownerContactPersonTablePresenter.goToFirstPageAndSearch();
		// The same event object is reposted on the global bus for listeners outside this window.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonDeleteFromDBSuccessEvent event) {
		ownerContactPersonTablePresenter.goToFirstPageAndSearch();
		// The deleted row may have been the selection, so it is cleared and the edit button is
		// disabled.
		selectedKontOsbLastnik = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection that is null or of another bean class clears the current one.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKontOsbLastnik.class)) {
			selectedKontOsbLastnik = (VKontOsbLastnik) event.getSelectedBean();
		} else {
			selectedKontOsbLastnik = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedKontOsbLastnik != null && getProxy().isMarinaMaster()) {
			view.showOwnerInfoView(selectedKontOsbLastnik.getIdOsebe());
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKontOsbLastnik.class)) {
			doActionOnSelectedContactPersonRightClick((VKontOsbLastnik) event.getSelectedBean());
		}
	}
	
	private void doActionOnSelectedContactPersonRightClick(VKontOsbLastnik contactPerson) {
		if(Objects.nonNull(contactPerson) && getProxy().isMarinaMaster()) {
			view.showOwnerContactPersonOptionsView(contactPerson);
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		ownerContactPersonTablePresenter.goToFirstPageAndSearch();
	}
}
