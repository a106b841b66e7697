/*
 * A mobile popover that holds a navigation view whose content is a full-size CSS layout, sized in
 * points or by percentage depending on the constructor. The three shorter constructors all call
 * the seven-argument one with modal on and resizing off, then may replace its point sizes with 100
 * percent. When the popover is closable, a close button in the navigation bar closes it, and F8 is
 * always forwarded to the presenter event bus. Translation lookups scan this popover itself, and
 * the translation manager view is opened through the proxy.
 */
package si.galsavo.mmwebmobile.views.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.addon.touchkit.ui.Popover;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.CssLayout;

import java.util.Date;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;
import si.galsavo.webcommon.uiutils.button.CloseButton;

public class BaseViewPopoverImplMobile extends Popover implements BaseView {

	protected EventBus presenterEventBus;
	private ProxyMobileViewData proxyMobileViewData;
	private CssLayout layout;
	private NavigationView navigationView;
	
	public BaseViewPopoverImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData, boolean isClosable) {
		// Passes -1, Vaadin's undefined size, for both dimensions, then sets both to 100 percent
		// so this form fills the screen.
		this(presenterEventBus, proxyMobileViewData, isClosable, true, false, -1, -1);
		setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		setHeight(100.0f, Sizeable.Unit.PERCENTAGE);
	}
	
	public BaseViewPopoverImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData, 
			boolean isClosable, int widthPoints) {
		// Width comes in points from the caller; height is passed as -1 and then set to 100
		// percent.
		this(presenterEventBus, proxyMobileViewData, isClosable, true, false, widthPoints, -1);
		setHeight(100.0f, Sizeable.Unit.PERCENTAGE);
	}
	
	public BaseViewPopoverImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData, 
			boolean isClosable, int widthPoints, int heightPoints) {
		this(presenterEventBus, proxyMobileViewData, isClosable, true, false, widthPoints, heightPoints);
	}
	
	public BaseViewPopoverImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData, 
			boolean isClosable, boolean isModal, boolean isResizable, int widthPoints, int heightPoints) {
		this.presenterEventBus = presenterEventBus;
		this.proxyMobileViewData = proxyMobileViewData;
	
		setClosable(isClosable);
		setModal(isModal);
		setResizable(isResizable);
		// Sizes are applied in points, and a -1 leaves that dimension undefined until a shorter
		// constructor overrides it after this one returns.
		setWidth(widthPoints, Sizeable.Unit.POINTS);
		setHeight(heightPoints, Sizeable.Unit.POINTS);
		
		layout = new CssLayout();
		layout.setSizeFull();
		// The layout is the navigation view's content and the navigation view is the popover's
		// content, so subclasses fill getLayout() while the bar can carry the close button.
		navigationView = new NavigationView(layout);
		if(isClosable) {
			CloseButton closeButton = new CloseButton(null, null);
			// closeButtonClickListener and shortcutListener are declared below, but their
			// initializers run before this constructor body, so neither is null here.
			closeButton.addClickListener(closeButtonClickListener);
			navigationView.setRightComponent(closeButton);
		}
		addShortcutListener(shortcutListener);
		setContent(navigationView);
	}
	
	private Button.ClickListener closeButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
		}
	};
	
	// Forwards the F8 key press to the presenter
	private ShortcutListener shortcutListener = new ShortcutListener("F8", KeyCode.F8, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.F8));
		}
    };

	@Override
	public void setViewCaption(String viewCaption) {
	}
	@Override
	public String getViewCaption() {
		return null;
	}
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		// Passes this popover, so strings come from its own component tree rather than from the
		// navigation view manager's current screen.
		return getProxy().getWebUtilityManager().getAllTranslatableStringsFromComponent(this);
	}
	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
		getProxy().getViewShowerMobile().showPrevodDataManagerView(getPresenterEventBus(), prevodDataFilterData);
	}
	@Override
	public Date getDateValueOnCurrentFocusedDateField() {
		return null;
	}
	@Override
	public void setDateValueOnCurrentFocusedDateField(Date date) {
	}
	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}
	public ProxyMobileViewData getProxy() {
		return proxyMobileViewData;
	}
	public CssLayout getLayout() {
		return layout;
	}
	public NavigationView getNavigationView() {
		return navigationView;
	}

}
