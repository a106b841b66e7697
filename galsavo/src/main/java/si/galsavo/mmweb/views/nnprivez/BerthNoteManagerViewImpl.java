/*
 * Adds an insert and an edit button to the note search view, placed before the note table's page
 * navigation. A click posts InsertBerthNoteEvent or EditBerthNoteEvent on the presenter bus. The
 * enable setters depend on initView having created the buttons, and the form opener passes the
 * same presenter bus to the view shower.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthNoteManagerViewImpl extends BerthNoteSearchViewImpl implements BerthNoteManagerView {

	private InsertButton insertBerthNoteButton;
	private EditButton editBerthNoteButton;
	
	public BerthNoteManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertBerthNoteButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthNoteEvents.InsertBerthNoteEvent());
		editBerthNoteButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthNoteEvents.EditBerthNoteEvent());
		buttonsLayout.addComponents(new Component[]{insertBerthNoteButton, editBerthNoteButton});
		// The table must already be in the view when this runs, since the buttons go into its
		// navigation bar.
		getBerthNoteTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertBerthNoteButtonEnabled(boolean enabled) {
		insertBerthNoteButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthNoteButtonEnabled(boolean enabled) {
		editBerthNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void showBerthNoteFormView(Privezibelezke priveziBelezke) {
		getProxy().getViewShower().showBerthNoteFormView(getPresenterEventBus(), priveziBelezke);
	}
	
}
