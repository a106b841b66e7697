/*
 * Chooses the counter-inventory screen to show. A filter with a dock category goes straight to the
 * counter inventory for that dock; otherwise the dock search opens, and a left-clicked dock row
 * supplies the category.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class CounterInventoryProxyPresenter extends BasePresenter {

	private CounterInventoryProxyView view;
	private Nnprivez nnprivezFilterData;

	public CounterInventoryProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CounterInventoryProxyView view, Nnprivez nnprivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		init();
	}
	
	private void init() {
		// A null filter or a blank category falls back to the dock search, which starts with an
		// empty dock filter and shows results on open.
		if (Objects.nonNull(nnprivezFilterData) && StringUtils.isNotBlank(nnprivezFilterData.getKategorija())) {
			showCounterInventoryViewForDock(nnprivezFilterData.getKategorija());
		} else {		
			view.showDockSearchView(true, new Nnpomol());
		}
	}
	
	private void showCounterInventoryViewForDock(String kategorija) {
		// Builds a new filter from the dock code, limited to berths with a meter; the field set by
		// the constructor stays unchanged.
		Nnprivez nnprivezFilterData = Nnprivez.createBerthFilterDataForDockWalk(kategorija);
		nnprivezFilterData.setMeterPresent(true);
		view.showCounterInventoryView(nnprivezFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Nnpomol beans pass this check; instances of a subclass of Nnpomol do not.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Nnpomol.class)) {
			Nnpomol dockSelected = (Nnpomol) event.getSelectedBean();
			doActionOnDockSelected(dockSelected);
		}
	}
	
	private void doActionOnDockSelected(Nnpomol dock) {
		showCounterInventoryViewForDock(dock.getSifra());
	}
}
