/*
 * Opens the crane service window. The constructor stores the view and filter bean, then init sets
 * a translated caption, has the view create a table presenter for that filter, and runs its first
 * search. Both fields must be assigned before init is called, because init reads them.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CraneServiceManagerPresenter extends BasePresenter {
	
	private CraneServiceManagerView view;
	private VNajaveService najaveServiceFilterData;
	
	private CraneServiceTablePresenter craneServiceTablePresenter;
	
	public CraneServiceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			CraneServiceManagerView view, VNajaveService najaveServiceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.najaveServiceFilterData = najaveServiceFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_NP"));
		addCraneServiceTableAndPerformSearch();
	}
	
	private void addCraneServiceTableAndPerformSearch() {
		craneServiceTablePresenter = view.addCraneServiceTable(getProxy(), najaveServiceFilterData);
		// Starting on the first page makes the table fill as soon as the window opens.
		craneServiceTablePresenter.goToFirstPageAndSearch();
	}
	
}
