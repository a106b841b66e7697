/*
 * Window that shows a lazily loaded table of Npriklj rows, with insert and edit buttons placed
 * above the table's page navigation. addAttachmentCodeTable builds the table view on a new private
 * EventBus. It hands that bus, plus this window's presenter bus, to a table presenter, then adds
 * the table to the window layout. addButtons reads the table field, so it must run after
 * addAttachmentCodeTable. The two enable setters must run after addButtons, because the button
 * fields are null until then. Button clicks post their events on this window's presenter bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AttachmentCodeManagerViewImpl extends BaseViewWindowImpl implements AttachmentCodeManagerView {
	
	/**
	 * Both button fields are assigned only in addButtons.
	 */
	private InsertButton insertAttachmentCodeButton;
	private EditButton editAttachmentCodeButton;
	private AttachmentCodeTableViewImpl attachmentCodeTableViewImpl;

	public AttachmentCodeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public AttachmentCodeTablePresenter addAttachmentCodeTable(ProxyData proxy, Npriklj nprikljFilterData) {
		// The table view posts on this private bus, and the table presenter receives it as its own
		// presenter bus. This window's presenter bus is passed to the presenter in the global-bus
		// position, so table events reach this window's listeners only when the presenter forwards
		// them.
		EventBus localEventBus = new EventBus();
		attachmentCodeTableViewImpl = new AttachmentCodeTableViewImpl(localEventBus, getProxy());
		AttachmentCodeTablePresenter tablePresenter = new AttachmentCodeTablePresenter(getPresenterEventBus(),
				localEventBus, proxy, attachmentCodeTableViewImpl, nprikljFilterData);
		getLayout().addComponent(attachmentCodeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertAttachmentCodeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new AttachmentEvents.InsertAttachmentCodeEvent());
		editAttachmentCodeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new AttachmentEvents.EditAttachmentCodeEvent());
		buttonsLayout.addComponents(insertAttachmentCodeButton, editAttachmentCodeButton);
		// The buttons go into the table's pagination bar, ahead of the navigation controls, rather
		// than into the window layout directly.
		attachmentCodeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertAttachmentCodeButtonEnabled(boolean isEnabled) {
		insertAttachmentCodeButton.setEnabled(isEnabled);
	}
	
	@Override
	public void setEditAttachmentCodeButtonEnabled(boolean isEnabled) {
		editAttachmentCodeButton.setEnabled(isEnabled);
	}
	
	@Override
	public void showAttachmentCodeFormView(Npriklj npriklj) {
		getProxy().getViewShower().showAttachmentCodeFormView(getPresenterEventBus(), npriklj);
	}

}
