/*
 * Detail search window that adds an assign-attachment button to the detail table's pagination bar
 * and opens follow-up windows through the proxy's view shower. Each window it opens receives this
 * window's presenter bus, so their events reach AttachmentDetailManagerPresenter. initView must
 * run before setAssignAttachmentButtonVisible, because the button is created there.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AttachmentDetailManagerViewImpl extends AttachmentDetailSearchViewImpl implements AttachmentDetailManagerView {
	
	private InsertButton assignAttachmentButton;

	public AttachmentDetailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// An insert-style button is reused with a new caption. Clicking it posts
		// ShowAttachmentManagerViewEvent on the presenter bus, and the presenter responds by
		// opening the attachment picker.
		assignAttachmentButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new AttachmentEvents.ShowAttachmentManagerViewEvent());
		assignAttachmentButton.setCaption(getProxy().getTranslation("ASSIGN_ATTACHMENT"));
		buttonsLayout.addComponents(assignAttachmentButton);
		getAttachmentDetailTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void setAssignAttachmentButtonVisible(boolean isVisible) {
		assignAttachmentButton.setVisible(isVisible);
	}
	
	@Override
	public void showCounterInventoryStateFormView(Long nnprikljId) {
		// The form receives only the Nnpriklj id and the bus, and its third argument is passed as
		// null.
		getProxy().getViewShower().showCounterInventoryStateFormView(getPresenterEventBus(), nnprikljId, null);
	}
	
	@Override
	public void showAttachmentDetailQuickOptionsView(Long idPriklj) {
		getProxy().getViewShower().showAttachmentDetailQuickOptionsView(getPresenterEventBus(), idPriklj);
	}
	
	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShower().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

	@Override
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj) {
		getProxy().getViewShower().showAttachmentAssignmentFormView(getPresenterEventBus(), nnpriklj);
	}

}
