/*
 * Manages which owner types an event is visible to, on top of the owner-type search. Picking a row
 * in the search table inserts one visibility record for that type. The select-all event inserts
 * one record per row of the current result list, and the delete column removes a record. After
 * each change the presenter re-reads the event's records from the backend, refills the view's
 * second table, and shows a completion notice.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventOwnerTypeVisibility;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.kupci.OwnerTypeSearchPresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventOwnerTypeVisibilityPresenter extends OwnerTypeSearchPresenter {

	/**
	 * Used by the view as both the extra column id and the delete generator's id, which ties the
	 * delete buttons to this presenter's handler.
	 */
	public static final String DELETE_OWNER_TYPE_ID = "DELETE_OWNER_TYPE_ID";

	private EventOwnerTypeVisibilityView view;
	private ScEvent scEvent;

	public EventOwnerTypeVisibilityPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EventOwnerTypeVisibilityView view, VNnvrskup ownerTypeFilterData, ScEvent scEvent) {
		super(globalEventBus, presenterEventBus, proxy, view, ownerTypeFilterData);
		this.view = view;
		this.scEvent = scEvent;
		this.view.setViewCaption(getProxy().getTranslation("VISIBILITY_NS"));
		init();
	}

	private void init() {
		// initView has to run before updateTableData, because the view creates the visibility
		// table only inside initView.
		view.initView();
		updateTableData();
	}

	private void updateTableData() {
		List<ScEventOwnerTypeVisibility> eventOwnerTypeVisibilities = getProxy().getEjbProxy()
				.getSTCEvent().getEventOwnerTypeVisibilitiesForEvent(scEvent);
		view.updateEventOwnerTypeVisibilityTable(eventOwnerTypeVisibilities);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Reacts only when a row is actually selected and the target class is VNnvrskup or a
		// supertype of it. Selection events coming from other tables are ignored.
		if(event.getSelectedBean() != null
				&& event.getTargetClass().isAssignableFrom(VNnvrskup.class)) {
			doActionOnSelectedOwnerType((VNnvrskup) event.getSelectedBean());
		}
	}

	private void doActionOnSelectedOwnerType(VNnvrskup ownerType) {
		ScEventOwnerTypeVisibility eventOwnerTypeVisibility = new ScEventOwnerTypeVisibility();
		eventOwnerTypeVisibility.setScEvent(scEvent);
		// The owner type is referenced only by its code: a new Nnvrskup is built from the selected
		// row's sifra.
		eventOwnerTypeVisibility.setOwnerType(new Nnvrskup(ownerType.getSifra()));
		getEjbProxy().getSTCEvent().insertEventOwnerTypeVisibility(getMarinaProxy(), eventOwnerTypeVisibility);
		updateTableData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Acts only when the clicked row's bean is a visibility record. It then deletes that
		// record and refreshes the table.
		if(event.getBean() != null
				&& event.getBean().getClass().isAssignableFrom(ScEventOwnerTypeVisibility.class)) {
			getEjbProxy().getSTCEvent().deleteEventOwnerTypeVisibility(getMarinaProxy(), (ScEventOwnerTypeVisibility)event.getBean());
			updateTableData();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
	}

	@Subscribe
	public void handleEvent(STCEvents.SelectAllOwnerTypesForVisibilityEvent event) {
		// Inserts in one backend call, with one record per row of the current result list. For
		// example, three listed owner types produce three records for this event.
		getEjbProxy().getSTCEvent().insertEventOwnerTypeVisibilities(
				getMarinaProxy(), getScEventOwnerTypeVisibilitiesFromCurrentResultList());
		updateTableData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private List<ScEventOwnerTypeVisibility> getScEventOwnerTypeVisibilitiesFromCurrentResultList() {
		List<ScEventOwnerTypeVisibility> visibilities = new ArrayList<>();
		List<String> ownerTypeCodes = getOwnerTypeCodesFromCurrentResultList();
		for (String ownerTypeCode : ownerTypeCodes) {
			visibilities.add(new ScEventOwnerTypeVisibility(scEvent, new Nnvrskup(ownerTypeCode)));
		}
		return visibilities;
	}

	/**
	 * Collects each row's sifra in the order of the result list.
	 */
	private List<String> getOwnerTypeCodesFromCurrentResultList() {
		List<VNnvrskup> resultList = getOwnerTypeTablePresenter().getCurrentResultList();
		List<String> ownerTypeCodes = new ArrayList<>();
		for (VNnvrskup result : resultList) {
			ownerTypeCodes.add(result.getSifra());
		}
		return ownerTypeCodes;
	}
}
