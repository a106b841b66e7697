/*
 * Builds a popover offering two full-width buttons that insert a meter state or show meter photos,
 * each built with the presenter's event bus and its own attachment event. The presenter then
 * drives the view through setters for caption, button visibility and text, closes it, or opens
 * follow-up views through the proxy's mobile view shower, passing the same event bus along.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.attachment.CounterInventoryClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class CounterInventoryClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements CounterInventoryClickOptionsView {

	/**
	 * Both buttons are created only in initLayout, so every setter below relies on the constructor
	 * having run it.
	 */
	private NormalButton insertMeterStateButton;
	private NormalButton showMeterPhotosButton;
	
	public CounterInventoryClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// Runs after super so the base layout exists; the buttons then exist before any setter can
		// be called on them.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's navigation view, not on the content group.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Button text comes from translation keys, and each button gets a fresh event instance.
		insertMeterStateButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_METER_STATE"), new AttachmentEvents.InsertMeterStateEvent());
		insertMeterStateButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showMeterPhotosButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PHOTOS"), new AttachmentEvents.ShowMeterPhotosEvent());
		showMeterPhotosButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The order of arguments sets the display order: the insert button sits above the photos
		// button.
		contentGroup.addComponents(insertMeterStateButton, showMeterPhotosButton);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowMeterPhotosButtonCaption(String caption) {
		showMeterPhotosButton.setCaption(caption);
	}

	@Override
	public void setInsertMeterStateButtonVisible(boolean visible) {
		// Hiding a button leaves the content group in place, so hiding both leaves it empty.
		insertMeterStateButton.setVisible(visible);
	}

	@Override
	public void setShowMeterPhotosButtonVisible(boolean visible) {
		showMeterPhotosButton.setVisible(visible);
	}

	@Override
	public void showCounterInventoryStateFormView(Long nnprikljId) {
		// Opens the form for the same nnprikljId the popover was opened for; it is no web call (null).
		getProxy().getViewShowerMobile().showCounterInventoryStateFormView(getPresenterEventBus(), nnprikljId, null);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		// The filter data is passed on unchanged, together with this popover's presenter event
		// bus.
		getProxy().getViewShowerMobile().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}
}
