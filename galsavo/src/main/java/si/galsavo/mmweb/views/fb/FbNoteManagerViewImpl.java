/*
 * Adds Insert and Edit buttons to the notes search window and places them in the table's page
 * navigation bar, ahead of the navigation controls. Each button is built with the presenter bus
 * and one event instance, InsertFbNoteEvent or EditFbNoteEvent, which the manager presenter
 * handles. The note form is opened through the view shower with this view's presenter bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbNoteManagerViewImpl extends FbNoteSearchViewImpl implements FbNoteManagerView {
	
	private InsertButton insertFbNoteButton;
	private EditButton editFbNoteButton;
	
	public FbNoteManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertFbNoteButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbNoteEvent());
		editFbNoteButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbNoteEvent());
		buttonsLayout.addComponents(new Component[] { insertFbNoteButton, editFbNoteButton });
		getFbNoteTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertFbNoteButtonEnabled(boolean enabled) {
		// The buttons stay null until initView runs, so both enabling setters need initView to
		// have been called first.
		insertFbNoteButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbNoteButtonEnabled(boolean enabled) {
		editFbNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void showFbNoteFormView(FbNote fbNote) {
		getProxy().getViewShower().showFbNoteFormView(getPresenterEventBus(), fbNote);
	}
}
