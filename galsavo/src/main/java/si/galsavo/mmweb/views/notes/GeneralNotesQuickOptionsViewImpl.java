/*
 * Small window holding one wide edit button that carries an edit-general-note event for the
 * presenter bus, which the manager presenter answers by opening the note form. The layout is built
 * in the constructor, so the visibility setter can be used as soon as the window exists. Opening
 * the form passes the presenter event bus to the view shower, keeping that window tied to the same
 * presenter.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class GeneralNotesQuickOptionsViewImpl extends BaseViewWindowImpl implements GeneralNotesQuickOptionsView {
	
	private EditButton showGeneralNotesFormButton;

	public GeneralNotesQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The caption is the translated edit verb; its icon and caption are aligned left across
		// the fixed 200 point width.
		showGeneralNotesFormButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new GeneralNoteEvents.EditGeneralNoteEvent());
		showGeneralNotesFormButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showGeneralNotesFormButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(new Component[] { showGeneralNotesFormButton });
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowGeneralNotesFormButtonVisible(boolean visible) {
		showGeneralNotesFormButton.setVisible(visible);
	}

	@Override
	public void showGeneralNotesFormView(Notes notes) {
		getProxy().getViewShower().showGeneralNotesFormView(getPresenterEventBus(), notes);
	}

}
