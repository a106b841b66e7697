/*
 * Shows a pick list of VKontOsbLastnik rows that match a filter row and reports the choice on the
 * global bus. The constructor sets the caption, has the view build its table, and then fills it
 * with the full filter result. A table selection closes the window and posts
 * OwnerContactPersonSelectionSuccessEvent carrying the picked row.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerContactPersonSelectionPresenter extends BasePresenter {
	
	private OwnerContactPersonSelectionView view;
	private VKontOsbLastnik ownerContactPersonFilterData;

	public OwnerContactPersonSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerContactPersonSelectionView view, 
			VKontOsbLastnik ownerContactPersonFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ownerContactPersonFilterData = ownerContactPersonFilterData;
		
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_SELECTION"));
		// view.init must run before updateContactPersons because init creates the table that
		// receives the rows. A non-null idOsebe selects the parent column set, and the filter row
		// itself must not be null.
		view.init(Objects.nonNull(ownerContactPersonFilterData.getIdOsebe()));
		view.updateContactPersons(getAvailableContactPersonsForSelection());
	}
	
	private List<VKontOsbLastnik> getAvailableContactPersonsForSelection() {
		// Passes -1 for both start index and count and no sort map, unlike the paged calls in the
		// table presenters.
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), -1, -1, ownerContactPersonFilterData, null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getSelectedBean().getClass().isAssignableFrom(VKontOsbLastnik.class)) {
			doActionOnOwnerContactPersonSelection((VKontOsbLastnik) event.getSelectedBean());
		}
	}

	private void doActionOnOwnerContactPersonSelection(VKontOsbLastnik ownerContactPerson) {
		view.closeView();
		getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonSelectionSuccessEvent().setEntity(ownerContactPerson));
	}

	public OwnerContactPersonSelectionView getView() {
		return view;
	}
	
}
