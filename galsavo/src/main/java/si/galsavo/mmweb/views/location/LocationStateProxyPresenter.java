/*
 * Drives a hidden picker window where the user chooses a marina location on the map, then opens a
 * target view for that location. It opens the location map at construction and keeps the returned
 * presenter. On a location select event it decodes the chosen location, closes the map and opens
 * the view that matches viewToCallClass. When the marina state, berth income or attachment states
 * view closes, it reopens the map and stores the new presenter.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthGeneratorPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;

public class LocationStateProxyPresenter extends BasePresenter {

	private LocationStateProxyView view;
	/**
	 * Chooses which view opens after a pick. When it is null, picks are still decoded but nothing
	 * else happens.
	 */
	private Class<?> viewToCallClass;
	/**
	 * Replaced each time the map is reopened, so closeView acts on the map shown most recently.
	 */
	private LocationStatePresenter locationStatePresenter;

	public LocationStateProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationStateProxyView view, Class<?> viewToCallClass) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.viewToCallClass = viewToCallClass;
		init();
	}
	
	private void init() {
		locationStatePresenter = view.showLocationStateView();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaLocationSelectEvent event) {
		Gson gson = new GsonBuilder().create();
		// The event carries the selected location as a JSON object, which is decoded into one
		// NnlocationSvgData.
		NnlocationSvgData nnlocationSvgDataSelected = gson.fromJson(event.getLocationDataJson(), new TypeToken<NnlocationSvgData>(){}.getType());
		if (Objects.nonNull(viewToCallClass)) {
			doActionOnSelectedLocationAndKnownViewToCallClass(nnlocationSvgDataSelected.getNnlocationId());
		}
	}
	
	private void doActionOnSelectedLocationAndKnownViewToCallClass(Long nnlocationid) {
		// The map is closed before the target view is shown.
		locationStatePresenter.getView().closeView();
		// isAssignableFrom is true when viewToCallClass equals the presenter class or is one of
		// its supertypes. The checks run in order and the first match wins. A class that matches
		// none leaves only the closed map.
		if (viewToCallClass.isAssignableFrom(BerthGeneratorPresenter.class)) {
			view.showBerthGeneratorView(nnlocationid);
		} else if (viewToCallClass.isAssignableFrom(MarinaStatePresenter.class)) {
			view.showMarinaStateView(nnlocationid);
		} else if (viewToCallClass.isAssignableFrom(BerthIncomePresenter.class)) {
			view.showBerthIncomeView(nnlocationid);
		} else if (viewToCallClass.isAssignableFrom(AttachmentStatesPresenter.class)) {
			view.showAttachmentStatesView(nnlocationid);
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaStateViewCloseEvent event) {
		locationStatePresenter = view.showLocationStateView();
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.BerthIncomeViewCloseEvent event) {
		locationStatePresenter = view.showLocationStateView();
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentStatesViewCloseEvent event) {
		locationStatePresenter = view.showLocationStateView();
	}

}
