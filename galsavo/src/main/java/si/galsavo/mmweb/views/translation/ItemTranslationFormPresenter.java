/*
 * Drives a form window that edits a single ItemTranslationData. The constructor stores the view
 * and data, then immediately fills the view. Cancel only closes the window. Confirm closes it and
 * announces the result on the global bus. Nothing is saved here: the posted event carries the same
 * object that was handed to the view, and listeners decide what to do with it.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ItemTranslationFormPresenter extends BasePresenter {

	private ItemTranslationFormView view;
	
	private ItemTranslationData itemTranslationData;
	
	public ItemTranslationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ItemTranslationFormView view,
			ItemTranslationData itemTranslationData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.itemTranslationData = itemTranslationData;
		// Runs last in the constructor because it reads the view and data fields assigned just
		// above.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TRANSLATION_NP"));
		// No lookup lists are supplied, so every field is built without a list data source.
		view.init(itemTranslationData, null);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// The window closes before the event is posted, so listeners run after it is gone. The
		// event holds the instance the form was initialised with.
		view.closeView();
		getGlobalEventBus().post(new TranslationEvents.ItemTranslationConfirmationEvent(itemTranslationData));
	}

}
