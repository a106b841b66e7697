/*
 * Mobile view that shows a JavaScript timeline inside a custom layout, with a drop-down button on
 * the right of the navigation bar. The constructor adds the timeline stylesheet and the button.
 * init then attaches the given TimelineComponentJS and only afterwards calls initTimeline. Each
 * time the view becomes visible it posts ViewBecomingVisibleEvent so the presenter can react.
 * Moves to the berth sort view and the state form view go through the view shower.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.attachment.CounterInventoryView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.DropDownButton;

public class CounterInventoryViewImplMobile extends BaseViewNavigationImplMobile implements CounterInventoryView {

	private DropDownButton dropDownButton;
	
	public CounterInventoryViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initView();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initView() {
		ThemeResource res = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		// Adds the stylesheet to the current page. Page.getCurrent needs an active UI, so the view
		// must be constructed while a UI request is being handled.
		Page.getCurrent().getStyles().add(res);
		addButtons();
	}

	private void addButtons() {
		HorizontalLayout buttonsHL = new HorizontalLayout();
		buttonsHL.setSpacing(true);
		// The button starts with an empty caption and reports through the presenter bus.
		dropDownButton = new DropDownButton(getPresenterEventBus(), "");
		buttonsHL.addComponents(new Component[]{dropDownButton});
		setRightComponent(buttonsHL);
	}

	@Override
	public void init(TimelineComponentJS timelineComponentJS) {
		initLayout(timelineComponentJS);
	}

	private void initLayout(TimelineComponentJS timelineComponentJS) {
		
		// CustomLayout loads the template named timeline_hidden_nav from the theme's layouts
		// folder.
		CustomLayout customLayout = new CustomLayout("timeline_hidden_nav");
		customLayout.setSizeFull();
		customLayout.addComponent(timelineComponentJS);
		getLayout().addComponent(customLayout);

		// Called only after the component has been added to the layout, so the timeline is
		// initialised once it is part of the page.
		timelineComponentJS.initTimeline();
	}

	@Override
	protected void onBecomingVisible() {
		// The base class runs its own handling before the presenter is notified.
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showBerthSortOnDockView(Nnprivez nnprivez) {
		getProxy().getViewShowerMobile().showBerthSortOnDockSelectView(getPresenterEventBus(), nnprivez);
	}
	
	@Override
	public void showCounterInventoryStateFormView(Long nnprikljId) {
		// Only the attachment ID is passed, with null as the third argument, so the state form
		// view loads its Nnpriklj itself.
		getProxy().getViewShowerMobile().showCounterInventoryStateFormView(getPresenterEventBus(), nnprikljId, null);
	}
}
