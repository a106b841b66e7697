/*
 * Gathers a list of berths in a selection window. The insert button opens a multi-select berth
 * search, and each partial pick is checked against the berths already chosen before it is
 * appended. The last-selection button restores an earlier list. Confirm publishes the list on the
 * global bus and closes the window, while cancel clears the list and forwards the event. Null
 * filter beans are swapped for empty ones, so the search view always gets objects.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;

public class BerthSelectPresenter extends BasePresenter{

	private BerthSelectView view;
	/**
	 * Owned here and starts empty; this same instance is posted on confirm.
	 */
	private List<Nnprivez> selectedBerthsList;
	/**
	 * May be null; the restore button is disabled when it is null or empty.
	 */
	private List<Nnprivez> lastSelectedBerthsList;
	private Nnprivez nnprivezFilterData;
	private Nnpomol nnpomolFilterData;
	
	
	public BerthSelectPresenter(EventBus globalEventBus, EventBus eventBus,
			ProxyData proxy, BerthSelectView view, List<Nnprivez> lastSelectedBerthsList, 
			Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.selectedBerthsList = new ArrayList<>();
		this.lastSelectedBerthsList = lastSelectedBerthsList;
		this.nnprivezFilterData = nnprivezFilterData != null ? nnprivezFilterData : new Nnprivez();
		this.nnpomolFilterData = nnpomolFilterData != null ? nnpomolFilterData : new Nnpomol();
		view.setViewCaption(proxy.getTranslation("BERTH_SELECTION"));
		view.setLoadFromLastSelectionButtonEnabled(!Utils.isNullOrEmpty(lastSelectedBerthsList));
	}
	
	@Subscribe
    public void handleEvent(ButtonInsertClickedEvent event) {		
		// Reuses the same filter beans each time, so a reopened search keeps the previous filters.
		view.showBerthSearchMultipleSelectView(nnprivezFilterData, getClass(), nnpomolFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.LoadBerthsFromLastSelectionEvent event) {
		if(lastSelectedBerthsList != null) {
			selectedBerthsList.clear();
			for (Nnprivez entry : lastSelectedBerthsList) {
				selectedBerthsList.add(entry);
			}
			view.updateSelectedBerths(selectedBerthsList);
		}
	}
	
	/**
	 * An empty selection leaves the window open with a warning instead of posting an empty list.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(!Utils.isNullOrEmpty(selectedBerthsList)){
			getGlobalEventBus().post(new BerthEvents.SelectedBerthsListEvent(selectedBerthsList));
			view.closeWindow();
		} else {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		}
	}
	
	/**
	 * Reposts the cancel event on the global bus so listeners outside this window learn of it.
	 */
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeWindow();
		selectedBerthsList.clear();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.PartialSelectedBerthsListEvent event) {
		try {
			getProxy().getEjbProxy().getNnprivez().checkSelectedBerthsInBerthGeneration(getProxy().getMarinaProxy(), selectedBerthsList, event.getPartialSelectedBerthsList());
			selectedBerthsList.addAll(event.getPartialSelectedBerthsList());
			view.updateSelectedBerths(selectedBerthsList);
		}catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
		view.closeBerthSearchMultipleSelectView();
	}
	
	
}
