/*
 * Pages VKontOsbLastnik rows from a filter into a five-row lazy table with a confirm button, and
 * tracks the current selection. Table selection events update that selection and the button's
 * enabled state. The confirm event posts OwnerContactPersonSelectionSuccessEvent with the
 * selection on the global bus; this presenter closes no view.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerContactPersonTableWithOperationsPresenter extends LazyPresenter<VKontOsbLastnik> {
	
	private OwnerContactPersonTableWithOperationsView view;
	private VKontOsbLastnik kontOsbLastnikFilterData;
	/**
	 * Fallback sort order, used only when the table supplies an empty sort map.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private VKontOsbLastnik selectedKontOsbLastnik;
	
	public OwnerContactPersonTableWithOperationsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerContactPersonTableWithOperationsView view,
			VKontOsbLastnik kontOsbLastnikFilterData) {
		super(globalEventBus, presenterEventBus, proxy , view, VKontOsbLastnik.class);
		this.view = view;
		this.kontOsbLastnikFilterData = kontOsbLastnikFilterData;
		this.propSortStates = new LinkedHashMap<>();
		// For example, with no user sorting the rows are ordered by nnodnosOpis with flag false. A
		// user sort on any column replaces this map entirely.
		propSortStates.put("nnodnosOpis", false);
		this.view.initView(VKontOsbLastnik.class, "idKontOsbLastnik", 5, getTablePropertySetId());
		
		this.view.addConfirmSelectionButton();
		// The button starts disabled because nothing is selected yet.
		setFieldsEnabledOrDisabled();
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmSelectionButtonEnabled(false);
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultsCount(getMarinaProxy(), kontOsbLastnikFilterData);
	}

	@Override
	public List<VKontOsbLastnik> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerContactPerson().
				getKontOsbLastnikFilterResultList(getMarinaProxy(), startIndex, count, kontOsbLastnikFilterData, 
						userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// This checks the event's target class, not the bean's own class. A null bean, as after
		// deselection, clears the selection and disables the button.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKontOsbLastnik.class)) {
			selectedKontOsbLastnik = (VKontOsbLastnik) event.getSelectedBean();
		} else {
			selectedKontOsbLastnik = null;
		}
		view.setConfirmSelectionButtonEnabled(selectedKontOsbLastnik != null);
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.ConfirmContactPersonSelectionEvent event) {
		getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonSelectionSuccessEvent().setEntity(selectedKontOsbLastnik));
	}

}
