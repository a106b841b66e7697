/*
 * Extends the attachment search view with three action buttons, confirm selection, insert and
 * edit, and lets the presenter enable, disable or hide them. initView creates the buttons and
 * places them in a horizontal layout set as the right component, so the enable and visibility
 * setters need initView to have run. showAttachmentFormView opens the form view through the view
 * shower with the presenter bus and the chosen bean; closeView navigates back.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.attachment.AttachmentManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AttachmentManagerViewImplMobile extends AttachmentSearchViewImplMobile implements AttachmentManagerView {

	private ConfirmButton confirmAttachmentSelectionButton;
	private InsertButton insertAttachmentButton;
	private EditButton editAttachmentButton;
	
	public AttachmentManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {	
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout rightLayout = new HorizontalLayout();
		rightLayout.setSpacing(true);

		// Each button has an empty caption and is built with the presenter bus and its own event
		// instance; the order of addComponents below sets their left-to-right order.
		confirmAttachmentSelectionButton = new ConfirmButton(getPresenterEventBus(), "", new AttachmentEvents.ConfirmAttachmentSelectionEvent());
		insertAttachmentButton = new InsertButton(getPresenterEventBus(), "", new AttachmentEvents.InsertAttachmentEvent());
		editAttachmentButton = new EditButton(getPresenterEventBus(), "", new AttachmentEvents.EditAttachmentEvent());
		
		rightLayout.addComponents(confirmAttachmentSelectionButton, insertAttachmentButton, editAttachmentButton);
		setRightComponent(rightLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setConfirmAttachmentSelectionButtonEnabled(boolean enabled) {
		confirmAttachmentSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertAttachmentButtonEnabled(boolean enabled) {
		insertAttachmentButton.setEnabled(enabled);
	}

	@Override
	public void setEditAttachmentButtonEnabled(boolean enabled) {
		editAttachmentButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmAttachmentSelectionButtonVisible(boolean visible) {
		confirmAttachmentSelectionButton.setVisible(visible);
	}

	@Override
	public void showAttachmentFormView(Nnpriklj nnpriklj) {
		getProxy().getViewShowerMobile().showAttachmentFormView(getPresenterEventBus(), nnpriklj);
	}
}
