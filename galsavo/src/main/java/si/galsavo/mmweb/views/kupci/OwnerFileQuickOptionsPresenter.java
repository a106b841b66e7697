/*
 * Presents a small options popup for an owner file. The constructor sets a caption made of two
 * translations joined by " - ". It always shows the show-file button and shows the edit button
 * only for marina master users. When either event arrives on the presenter bus, the popup closes
 * and the same event object is re-posted unchanged on the global event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerFileQuickOptionsPresenter extends BasePresenter {
	
	private OwnerFileQuickOptionsView view;
	
	public OwnerFileQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerFileQuickOptionsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("FILE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowOwnerFileButtonVisible(true);
		view.setEditOwnerFileButtonVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowFileShowViewEvent event) {
		// The popup closes before forwarding, so it is already gone when the global bus dispatches
		// the event.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.EditOwnerFileEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
