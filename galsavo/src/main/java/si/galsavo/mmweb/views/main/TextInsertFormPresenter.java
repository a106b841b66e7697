/*
 * Presenter for a text-insert dialog with an optional required check. It seeds a TextInputData
 * bean with the given text, and the view binds that bean to its text area. On confirm, the
 * presenter reads the text back from the same bean. If inputRequired is set and the text is blank,
 * it shows a warning and keeps the window open. Otherwise the window closes and TextInsertedEvent
 * carries the id and text to the global bus.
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
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class TextInsertFormPresenter extends BasePresenter {
	
	private TextInsertFormView view;
	private String id;
	private boolean inputRequired;
	private String textAreaCaption;
	
	private TextInputData textInputData;

	public TextInsertFormPresenter(EventBus mainEventBus, EventBus eventBus, ProxyData proxy, TextInsertFormView view, String id, String viewCaption) {
		// The short form has no required check, no caption and null starting text, so confirm
		// always closes and posts.
		this(mainEventBus, eventBus, proxy, view, id, viewCaption, false, null, null);
	}

	public TextInsertFormPresenter(EventBus mainEventBus, EventBus eventBus, ProxyData proxy, TextInsertFormView view, String id, 
			String viewCaption, boolean inputRequired, String textAreaCaption, String text) {
		super(mainEventBus, eventBus, proxy, view);
		this.view = view;
		this.id = id;
		this.inputRequired = inputRequired;
		this.textAreaCaption = textAreaCaption;
		
		textInputData = new TextInputData();
		textInputData.setText(text);
		
		view.setViewCaption(viewCaption);
		view.init(textInputData, textAreaCaption);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(inputRequired && StringUtils.isBlank(textInputData.getText())) {
			// textAreaCaption is passed unchanged with no fallback, so a null caption goes
			// straight into the translation.
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", textAreaCaption));
		}else {			
			view.closeView();
			getGlobalEventBus().post(new TextInsertedEvent(id, textInputData.getText()));
		}
	}
}
