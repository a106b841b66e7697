/*
 * Builds the event timeline screen in Vaadin as a vertical layout holding a filter row, the search
 * buttons and a fixed-height layout for the timeline component. initView binds the filter bean
 * through a BeanFieldGroup and must run before initFilters, getDate, setDate and clearFilters,
 * since all of them use that form. The filter fields and the search buttons are given the
 * presenter event bus, and the presenter subscribes to that bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EventTimelineViewImpl extends BaseViewVerticalLayoutImpl implements EventTimelineView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	
	private VerticalLayout content;
	private VScEventRes filter;
	private HorizontalLayout hl;
	private BeanFieldGroup<VScEventRes> form;
	private Component dateField;
	private Component eventField;
	private Component eventTypeField;
	
	public EventTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
	}

	@Override
	public void setViewCaption(String message) {
	}
	
	@Override
	public void initView(VScEventRes filter) {
		this.filter = filter;
		this.form = proxy.getWebUtilityManager().createFormForBean(VScEventRes.class, this.filter);
		setSizeFull();
		// Adds the scheduler stylesheet to the page so the timeline component is styled.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);

		// The filter row is added empty and filled later by initFilters. It sits above the buttons
		// because it is added to content first.
		hl = new HorizontalLayout();
		hl.setSpacing(true);
		content.addComponent(hl);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponent(new SearchButtonsLayout(presenterEventBus, proxy.getLocale()));
		content.addComponent(buttonsLayout);
		
		addComponent(content);
	}

	@Override
	public void initFilters(Map<String, ListDataSource<?>> dataSourceMap) {
		FieldCreator<VScEventRes> fieldCreator = new FieldCreator<>(VScEventRes.class, form, dataSourceMap,
				presenterEventBus, filter, proxy.getFieldCreatorProxyData());
		// The "dateRes" property id is the one the presenter checks in its form-field change
		// handler.
		dateField = fieldCreator.createComponentByPropertyID("dateRes", true);
		hl.addComponent(dateField);
		
		eventField = fieldCreator.createComponentByPropertyID("event", true);
		hl.addComponent(eventField);
		
		eventTypeField = fieldCreator.createComponentByPropertyID("eventType", true);
		hl.addComponent(eventTypeField);
	}
	
	@Override
	public void addTimelineView(TimelineComponentJS timeline) {
		// Uses the theme's "timeline" custom layout at a fixed height of 550 points. initTimeline
		// runs only after the component is placed in the layout.
		CustomLayout customLayout = new CustomLayout("timeline");
		customLayout.setHeight(550, Sizeable.Unit.POINTS);
		customLayout.addComponent(timeline);
		content.addComponent(customLayout);
		timeline.initTimeline();
	}
	
	@Override
	public int getViewWidth() {
		// Reads the browser window width of the current page, in pixels.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showEventInsertFormView(ScEvent event) {
		proxy.getViewShower().showEventFormView(presenterEventBus, event);
	}
	
	@Override
	public LocalDate getDate() {
		// Returns the dateRes field's converted model value, cast to LocalDate.
		return (LocalDate) ((DateField) form.getField("dateRes")).getConvertedValue();
	}
	
	@Override
	public void setDate(LocalDate date) {
		((DateField) form.getField("dateRes")).setConvertedValue(date);
	}
	
	@Override
	public void clearFilters() {
		// Clears the event and event type filters. The date field keeps its value.
		form.getField("event").setValue(null);
		form.getField("eventType").setValue(null);
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String message) {
		// Warnings go through the window manager with the presenter bus, unlike notifications,
		// which use a Vaadin tray notification.
		proxy.getWindowManager().showWarning(presenterEventBus, message);
	}

}
