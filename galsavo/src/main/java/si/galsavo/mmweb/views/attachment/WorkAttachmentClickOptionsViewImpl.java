/*
 * Vaadin window implementation of the options view, holding two buttons of equal fixed width with
 * icon and caption aligned left. Each button is built with the presenter event bus and the event
 * the presenter subscribes to, so clicks are handled by the presenter, not here. The show methods
 * pass that same presenter bus to the proxy's view shower along with an id or filter.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class WorkAttachmentClickOptionsViewImpl extends BaseViewWindowImpl implements WorkAttachmentClickOptionsView {
	
	private InfoButton showVesselOwnerInfoButton;
	private FileButton showAttachmentFilesButton;
	
	public WorkAttachmentClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Called from the constructor, before any presenter exists. The files caption set here lacks
	 * the count, which the presenter puts in afterwards.
	 */
	private void initLayout() {
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		// Both buttons get the same width in points, so they match in size whatever their caption
		// length.
		showVesselOwnerInfoButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		showAttachmentFilesButton = new FileButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_FILES"), new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		showAttachmentFilesButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showAttachmentFilesButton, getProxy().getStyleGenerator());
		
		// Added in this order, so the info button comes before the files button.
		getLayout().addComponents(new Component[]{showVesselOwnerInfoButton, showAttachmentFilesButton});
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setShowAttachmentFilesButtonCaption(String caption) {
		showAttachmentFilesButton.setCaption(caption);
	}
	
	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void setShowAttachmentFilesButtonVisible(boolean visible) {
		showAttachmentFilesButton.setVisible(visible);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		// The filter comes from the presenter and carries only a table name and master id.
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}
	
}
