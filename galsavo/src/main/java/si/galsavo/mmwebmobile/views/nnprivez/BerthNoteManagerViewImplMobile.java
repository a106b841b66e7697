/*
 * Extends the berth note search view with insert and edit buttons, and each button posts its
 * BerthNoteEvents event on the presenter event bus. The presenter enables these buttons and opens
 * the note form through the view shower. initView creates both buttons, so the enable setters need
 * it to have run first.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.views.nnprivez.BerthNoteManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthNoteManagerViewImplMobile extends BerthNoteSearchViewImplMobile implements BerthNoteManagerView {

	private InsertButton insertBerthNoteButton;
	private EditButton editBerthNoteButton;

	public BerthNoteManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons have empty captions, and the event instance attached to each one identifies
		// the action for the presenter.
		insertBerthNoteButton = new InsertButton(getPresenterEventBus(), "", new BerthNoteEvents.InsertBerthNoteEvent());
		editBerthNoteButton = new EditButton(getPresenterEventBus(), "", new BerthNoteEvents.EditBerthNoteEvent());
		buttonsLayout.addComponents(new Component[]{insertBerthNoteButton, editBerthNoteButton});
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		// The note form view gets the same presenter event bus as this view, along with the chosen
		// note.
		getProxy().getViewShowerMobile().showBerthNoteFormView(getPresenterEventBus(), priveziBelezke);
	}
	
}
