/*
 * Vaadin window holding one left-aligned button that posts ShowOwnerTypeAttributeManagerViewEvent
 * on the presenter bus, where WarehouseArticleQuickOptionsPresenter closes this window and opens
 * the attribute manager. The other methods pass captions, notifications and the manager request on
 * to the base window or the proxy's managers.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class WarehouseArticleQuickOptionsViewImpl extends BaseViewWindowImpl implements WarehouseMaterialCategoryQuickOptionsView {

	private TableButton manageOwnerTypeAttributesButton;
	
	public WarehouseArticleQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Built in the constructor, so the button exists before any presenter calls
		// setManageOwnerTypeAttributesButtonVisible.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		manageOwnerTypeAttributesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("MANAGE_OWNER_TYPE_ATTRIBUTES"),
				new OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent());
		// Fixed 200-point width, with icon and caption aligned left by the web utility manager.
		manageOwnerTypeAttributesButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(manageOwnerTypeAttributesButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(manageOwnerTypeAttributesButton);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setManageOwnerTypeAttributesButtonVisible(boolean visible) {
		manageOwnerTypeAttributesButton.setVisible(visible);
	}
	
	@Override
	public OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData) {
		// Returns the presenter the view shower creates, so the caller can chain calls such as
		// showOwnerTypeAttributeFormOnEmptyResults.
		return getProxy().getViewShower().showOwnerTypeAttributeManagerView(getPresenterEventBus(), nnvrskupAtributiFilterData);
	}
}
