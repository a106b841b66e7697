/*
 * Presents a text dialog, optionally read-only, and reports its text by id. The constructor binds
 * a TextInputData bean to the view. When enabled, it shows the confirm button and schedules a
 * DelayedEvent so that focusing the field happens a short delay after construction; otherwise only
 * cancel is usable. Confirm either warns and leaves the window open, or closes it and posts
 * TextInsertedEvent on the global bus.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class SimpleTextFormPresenter extends BasePresenter {
	
	private SimpleTextFormView view;
	private String id;
	private TextInputData textInputData;
	private String textCaption;
	private boolean inputRequired;

	public SimpleTextFormPresenter(EventBus mainEventBus, EventBus eventBus, ProxyData proxy, SimpleTextFormView view, String id, 
			String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired) {
		super(mainEventBus, eventBus, proxy, view);
		this.view = view;
		this.id = id;
		this.textCaption = textCaption;
		this.inputRequired = inputRequired;
		
		textInputData = new TextInputData();
		textInputData.setText(text);
		
		view.setViewCaption(viewCaption);
		view.init(textInputData, textCaption, fieldHeight, fieldWidth, enabled);
		view.setConfirmButtonVisible(enabled);
		if(enabled) {
			view.sendEventWithDelay(new DelayedEvent(), 100);			
		}
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusTextField();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(inputRequired && StringUtils.isBlank(textInputData.getText())) {
			// Falls back to the translated TEXT_NS label when no caption was given. With
			// textCaption null and blank text, the warning is VALUE_MUST_BE_INSERTED filled with
			// that label.
			String caption = StringUtils.isNotBlank(textCaption) ? textCaption : getProxy().getTranslation("TEXT_NS");
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", caption));
			// Returning here keeps the window open and posts nothing, so the user can correct the
			// input.
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new TextInsertedEvent(id, textInputData.getText()));
	}
}
