/*
 * Adds insert and edit buttons next to the notes table's page navigation, each built with its own
 * general-note event and the presenter bus. The enable and visibility setters only touch those
 * buttons, so initView must run before any of them. The show methods pass the presenter event bus
 * to the view shower, so the windows they open report back to the same presenter.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class GeneralNotesManagerViewImpl extends GeneralNotesSearchViewImpl implements GeneralNotesManagerView {
	
	private InsertButton insertGeneralNoteButton;
	private EditButton editGeneralNoteButton;

	public GeneralNotesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertGeneralNoteButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new GeneralNoteEvents.InsertGeneralNoteEvent());
		editGeneralNoteButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new GeneralNoteEvents.EditGeneralNoteEvent());
		buttonsLayout.addComponents(new Component[] { insertGeneralNoteButton, editGeneralNoteButton });
		// The buttons go into the table's own navigation bar, before the paging controls, rather
		// than into a separate row.
		getGeneralNotesTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertGeneralNoteButtonEnabled(boolean enabled) {
		insertGeneralNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditGeneralNoteButtonEnabled(boolean enabled) {
		editGeneralNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertGeneralNoteButtonVisible(boolean visible) {
		insertGeneralNoteButton.setVisible(visible);
	}

	@Override
	public void showGeneralNotesFormView(Notes notes) {
		getProxy().getViewShower().showGeneralNotesFormView(getPresenterEventBus(), notes);
	}
	
	@Override
	public void showGeneralNotesQuickOptionsView(VNotes notes) {
		getProxy().getViewShower().showGeneralNotesQuickOptionsView(getPresenterEventBus(), notes);
	}

}
