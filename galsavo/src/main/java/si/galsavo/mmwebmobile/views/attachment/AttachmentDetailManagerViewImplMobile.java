/*
 * Extends the attachment-detail search view with an action slot that holds one insert button, and
 * forwards the presenter's navigation requests to the mobile view shower. initView replaces the
 * right component with a layout that contains that button, so the visibility setter relies on
 * initView having run first. Each show method passes the presenter bus to the view shower,
 * together with the entity or ID.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AttachmentDetailManagerViewImplMobile extends AttachmentDetailSearchViewImplMobile implements AttachmentDetailManagerView {

	private InsertButton assignAttachmentButton;
	
	public AttachmentDetailManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {	
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout rightLayout = new HorizontalLayout();
		rightLayout.setSpacing(true);

		// The button has an empty caption and is built with the presenter bus and a
		// ShowAttachmentManagerViewEvent instance.
		assignAttachmentButton = new InsertButton(getPresenterEventBus(), "", new AttachmentEvents.ShowAttachmentManagerViewEvent());
		
		rightLayout.addComponents(assignAttachmentButton);
		setRightComponent(rightLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void setAssignAttachmentButtonVisible(boolean visible) {
		assignAttachmentButton.setVisible(visible);
	}

	@Override
	public void showCounterInventoryStateFormView(Long id) {
		// From this view, the third argument is always null.
		getProxy().getViewShowerMobile().showCounterInventoryStateFormView(getPresenterEventBus(), id, null);
	}

	@Override
	public void showAttachmentDetailQuickOptionsView(Long idPriklj) {
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj vNnpriklj) {
		getProxy().getViewShowerMobile().showAttachmentManagerView(getPresenterEventBus(), vNnpriklj);
	}
	
	@Override
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj) {
		getProxy().getViewShowerMobile().showAttachmentAssignmentFormView(getPresenterEventBus(), nnpriklj);
	}
}
