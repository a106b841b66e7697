/*
 * Maximized window that shows an event plan. The top is a filter strip with two buttons, and below
 * it sits one timeline component that is swapped between an event timeline and a resource
 * timeline. Button clicks are only posted to the presenter bus. The presenter is expected to
 * answer by calling addEventTimelineView or addResourceTimelineView and then setEventsSelected or
 * setResourcesSelected. Each timeline gets a fresh EventBus and its own presenter, and
 * currentTimeline records which component the next swap replaces.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.time.LocalDate;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class EventPlanViewImpl extends BaseViewWindowImpl implements EventPlanView {
	
	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	private VerticalLayout content;
	private Button eventsBtn;
	private Button resourcesBtn;

	/**
	 * Null until the first timeline is shown; after that it holds the timeline now in content,
	 * which the next add...View call replaces in place.
	 */
	private Component currentTimeline = null;

	public EventPlanViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		// Field initializers run after super returns and before this line, so closeListener and
		// both click listeners are already set here.
		addCloseListener(closeListener);
		addContextClickListener();
		// Must run after this.proxy is assigned, because initView reads captions through
		// proxy.getTranslation.
		initView();
	}

	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			// Closing the window only reports it on the presenter bus; any cleanup is left to the
			// presenter.
			presenterEventBus.post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	public void initView() {
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);

		// Adds the scheduler stylesheet to the current page, so this needs an active Vaadin page
		// (Page.getCurrent).
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);

		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		
		VerticalLayout filterLayout = new VerticalLayout();
		filterLayout.setSpacing(true);
		filterLayout.setMargin(true);
		StyleGenerator.getInstance().addStyle(filterLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		content.addComponent(filterLayout);
		
		// Both buttons get the same fixed 100-point width, so the two translated captions line up
		// side by side.
		eventsBtn = new Button(proxy.getTranslation("EVENT_NP"), eventsClickListener);
		eventsBtn.setWidth(100, Sizeable.Unit.POINTS);
		resourcesBtn = new Button(proxy.getTranslation("STC_RESOURCES"), resourcesClickListener);
		resourcesBtn.setWidth(100, Sizeable.Unit.POINTS);
		HorizontalLayout btnLayout = new HorizontalLayout();
		btnLayout.setSpacing(true);
		btnLayout.addComponent(eventsBtn);
		btnLayout.addComponent(resourcesBtn);
		filterLayout.addComponent(btnLayout);
		
		setContent(content);
	}

	@Override
	public EventTimelinePresenter addEventTimelineView(ProxyData proxyData, LocalDate startDate) {
		// Each timeline gets a new, private EventBus, so nothing from a replaced timeline's bus
		// reaches the new one. Its presenter receives this window's bus as well.
		EventBus eventBus = new EventBus();
		EventTimelineViewImpl timelineView = new EventTimelineViewImpl(eventBus, proxy);
		EventTimelinePresenter timelinePresenter = new EventTimelinePresenter(presenterEventBus, eventBus, proxyData, timelineView);
		
		// Replacing the component keeps the filter strip first and leaves at most one timeline in
		// content.
		content.replaceComponent(currentTimeline, timelineView);
		currentTimeline = timelineView;
		
		// The start date is passed only after the view is attached to the layout.
		timelinePresenter.setStartDate(startDate);		
		return timelinePresenter;
	}

	@Override
	public ResourceTimelinePresenter addResourceTimelineView(ProxyData proxyData, LocalDate startDate) {
		EventBus eventBus = new EventBus();
		ResourceTimelineViewImpl timelineView = new ResourceTimelineViewImpl(eventBus, proxy);
		ResourceTimelinePresenter timelinePresenter = new ResourceTimelinePresenter(presenterEventBus, eventBus, proxyData, timelineView);
		
		content.replaceComponent(currentTimeline, timelineView);
		currentTimeline = timelineView;
		
		timelinePresenter.setStartDate(startDate);		
		return timelinePresenter;
	}
	
	@Override
	public int getViewWidth() {
		// Width of the browser window in pixels, not the width of this window.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showEventInsertFormView(ScEvent scEvent) {
		proxy.getViewShower().showEventFormView(presenterEventBus, scEvent);
	}

	private Button.ClickListener eventsClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			presenterEventBus.post(new STCEvents.EventPlanEventsClick());
		}
	};

	private Button.ClickListener resourcesClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			presenterEventBus.post(new STCEvents.EventPlanResourcesClick());
		}
	};

	@Override
	public void setEventsSelected() {
		// The button of the timeline now shown is disabled, so only the other view can be
		// requested.
		eventsBtn.setEnabled(false);
		resourcesBtn.setEnabled(true);
	}
	
	@Override
	public void setResourcesSelected() {
		resourcesBtn.setEnabled(false);
		eventsBtn.setEnabled(true);
	}
	
	@Override
	public void setUriFragment(String uriFragment) {
		// Changes the URI fragment in the browser's address bar for the current page.
		Page.getCurrent().setUriFragment(uriFragment);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
}
