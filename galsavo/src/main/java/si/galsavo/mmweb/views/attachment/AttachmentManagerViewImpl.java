/*
 * Adds confirm, insert and edit buttons to the inherited attachment search view, and opens the
 * edit form on request. Each button posts its own AttachmentEvents event on the presenter bus,
 * where the manager presenter handles it. The setters below use the button fields, so initView has
 * to run before any of them.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AttachmentManagerViewImpl extends AttachmentSearchViewImpl implements AttachmentManagerView{

	private ConfirmButton confirmAttachmentSelectionButton;
	private InsertButton insertAttachmentButton;
	private EditButton editAttachmentButton;
	
	
	public AttachmentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	/**
	 * Buttons are placed in a row, in the order confirm, insert, edit. That row goes into the
	 * table's page navigation bar, ahead of the paging controls. This relies on the superclass
	 * having already built the attachment table view.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		confirmAttachmentSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new AttachmentEvents.ConfirmAttachmentSelectionEvent());
		insertAttachmentButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AttachmentEvents.InsertAttachmentEvent());
		editAttachmentButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AttachmentEvents.EditAttachmentEvent());
		
		buttonsLayout.addComponents(new Component[]{confirmAttachmentSelectionButton, insertAttachmentButton, editAttachmentButton});
		
		getAttachmentTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		
	}

	@Override
	public void closeView() {
		close();
		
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
	public void showAttachmentFormView(Nnpriklj selectedNnpriklj) {
		// The form opens on this window's presenter bus. The bean may be a new, prefilled Nnpriklj
		// or one loaded for editing.
		getProxy().getViewShower().showAttachmentFormView(getPresenterEventBus(), selectedNnpriklj);
	}

}
