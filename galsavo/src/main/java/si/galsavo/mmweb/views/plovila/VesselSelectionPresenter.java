/*
 * Lists the given vessels in a window. Left-clicking a vessel row announces that vessel on the
 * global event bus and closes the window. The view is filled inside the constructor.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselSelectionPresenter extends BasePresenter{

	private VesselSelectionView view;

	public VesselSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselSelectionView view, List<Plovila> plovilaList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(plovilaList);
	}

	private void init(List<Plovila> plovilaList) {
		view.setViewCaption(getProxy().getTranslation("SELECT_BOAT"));
		view.init(plovilaList);		
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Proceeds only for a non-null bean whose runtime class is Plovila or a supertype of it.
		// The event is posted before the window closes.
		if(event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Plovila.class)) {
			getGlobalEventBus().post(new VesselEvents.VesselSelectSuccessEvent((Plovila) (event.getSelectedBean())));
			view.closeView();
		}
	}
}
