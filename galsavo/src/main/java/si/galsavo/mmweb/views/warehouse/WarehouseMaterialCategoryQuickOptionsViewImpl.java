/*
 * Window holding one button, built with the presenter bus and the event type that the quick
 * options presenter subscribes to. The layout is built in the constructor, so the button exists
 * before the presenter is created around this view.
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

public class WarehouseMaterialCategoryQuickOptionsViewImpl extends BaseViewWindowImpl implements WarehouseMaterialCategoryQuickOptionsView {
	
	/**
	 * Created in initLayout, so the visibility setter can be used as soon as the constructor
	 * returns.
	 */
	private TableButton manageOwnerTypeAttributesButton;

	public WarehouseMaterialCategoryQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		manageOwnerTypeAttributesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("MANAGE_OWNER_TYPE_ATTRIBUTES"),
				new OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent());
		// Fixed width of 200 points, with the icon and caption then aligned to the left through
		// the web utility manager.
		manageOwnerTypeAttributesButton.setWidth(200F, Sizeable.Unit.POINTS);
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
		// Passes this window's presenter bus to the view shower along with the filter, and hands
		// back the presenter it returns.
		return getProxy().getViewShower().showOwnerTypeAttributeManagerView(getPresenterEventBus(), nnvrskupAtributiFilterData);
	}

}
