/*
 * Presenter for a window that lets the user pick one VSaldkont. The constructor sets the caption
 * and builds the view. It then loads the rows that match the filter bean through the EJB proxy
 * into the view. When a table selection event carries a VSaldkont, the presenter closes the window
 * and posts SaldkontSelectionSuccessEvent with that row on the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SaldkontSelectionPresenter extends BasePresenter {
	
	private SaldkontSelectionView view;
	private VSaldkont saldkontFilterData;

	public SaldkontSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SaldkontSelectionView view, 
			VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		
		this.saldkontFilterData = saldkontFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS"));
		view.init();
		view.updateSaldkontTransactions(getSaldkontTransactions());
	}
	
	private List<VSaldkont> getSaldkontTransactions() {
		return getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), saldkontFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Events whose selected bean is null, such as a cleared selection, or whose bean is of
		// another type are ignored.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VSaldkont.class)) {
			doActionOnSaldkontSelection((VSaldkont) event.getSelectedBean());
		}
	}
	
	private void doActionOnSaldkontSelection(VSaldkont saldkont) {
		// The window is closed before the success event is posted, so global subscribers handle
		// the selected row after the window is gone.
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.SaldkontSelectionSuccessEvent().setEntity(saldkont));
	}

	public SaldkontSelectionView getView() {
		return view;
	}
}
