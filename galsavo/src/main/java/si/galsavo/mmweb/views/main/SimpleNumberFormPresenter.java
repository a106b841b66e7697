/*
 * Drives a small dialog that edits one number and reports it by id. The constructor wraps the
 * starting value in a NumberData bean, hands that bean to the view to bind to its input, and can
 * swap in touch buttons. Cancel only closes the window. Confirm closes it and posts
 * NumberInsertedEvent on the global bus with the id and the number the bound field has left in the
 * bean.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;

public class SimpleNumberFormPresenter extends BasePresenter {
	
	private SimpleNumberFormView view;
	private String id;
	private NumberData numberData;

	public SimpleNumberFormPresenter(EventBus mainEventBus, EventBus eventBus, ProxyData proxy, SimpleNumberFormView view, String id, 
			String viewCaption, String inputCaption, BigDecimal number) {
		// Defaults touchMode to false, so the view keeps its common buttons.
		this(mainEventBus, eventBus, proxy, view, id, viewCaption, inputCaption, number, false);
	}
	
	public SimpleNumberFormPresenter(EventBus mainEventBus, EventBus eventBus, ProxyData proxy, SimpleNumberFormView view, String id, 
			String viewCaption, String inputCaption, BigDecimal number, boolean touchMode) {
		super(mainEventBus, eventBus, proxy, view);
		this.view = view;
		this.id = id;
		
		numberData = new NumberData();
		numberData.setNumber1(number);
		
		view.setViewCaption(viewCaption);
		// init must run before addTouchDeviceButtons, because the touch buttons replace the button
		// layout that init creates.
		view.init(numberData, inputCaption);
		if(touchMode) {
			view.addTouchDeviceButtons();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new NumberInsertedEvent(id, numberData.getNumber1()));
	}
}
